package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's VideoOptions that a settings.Options snapshot carries; the project reads
 * nothing from it.
 */
public final class VideoOptions {
}
