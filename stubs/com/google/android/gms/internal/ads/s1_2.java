package com.google.android.gms.internal.ads;

/**
 * Stands in for the SDK's key helper: g(prefix, name) is the key prefix + ":" + name.
 */
public final class s1_2 {

    private s1_2() {
    }

    public static String g(String prefix, String name) {
        return prefix + ":" + name;
    }
}
