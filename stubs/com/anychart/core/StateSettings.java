package com.anychart.core;

/**
 * Stand-in for AnyChart's StateSettings: keeps the JS expression naming it.
 */
public class StateSettings {

    public final String jsBase;

    public StateSettings(String jsBase) {
        this.jsBase = jsBase;
    }
}
