package com.anychart;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AnyChart's APIlib: one instance collecting the JS lines the chart objects emit.
 */
public final class APIlib {

    private static final APIlib INSTANCE = new APIlib();

    public final List<String> lines = new ArrayList<>();

    public static APIlib getInstance() {
        return INSTANCE;
    }

    public synchronized void addJSLine(String jsLine) {
        lines.add(jsLine);
    }
}
