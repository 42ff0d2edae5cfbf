package com.anychart;

/**
 * Stand-in for AnyChart's JsObject: variableIndex is the last number given to a generated JS
 * variable (public here so that tests can read it).
 */
public abstract class JsObject {

    public static int variableIndex = 0;
}
