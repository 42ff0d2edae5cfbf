package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart Description; only its enabled flag is set.
 */
public class Description extends ComponentBase {
}
