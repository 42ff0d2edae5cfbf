package com.google.android.gms.tasks;

/**
 * Stand-in for the Play-services Tasks API's OnFailureListener.
 */
public interface OnFailureListener {

    void onFailure(Exception e);
}
