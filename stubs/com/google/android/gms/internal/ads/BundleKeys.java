package com.google.android.gms.internal.ads;

/**
 * Stands in for the SDK's key helper: of(prefix, name) is the key prefix + ":" + name.
 */
public final class BundleKeys {

    private BundleKeys() {
    }

    public static String of(String prefix, String name) {
        return prefix + ":" + name;
    }
}
