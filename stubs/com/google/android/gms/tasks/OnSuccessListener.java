package com.google.android.gms.tasks;

/**
 * Stand-in for the Play-services Tasks API's OnSuccessListener.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
