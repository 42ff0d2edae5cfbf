package com.anychart;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AnyChart's API holder (shortened name): one instance collecting the JS lines the
 * chart objects emit; b() is the instance, a(line) adds a line.
 */
public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public final List<String> lines = new ArrayList<>();

    public static a_2 b() {
        return INSTANCE;
    }

    public synchronized void a(String line) {
        lines.add(line);
    }
}
