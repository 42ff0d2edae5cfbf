package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: keeps its form, draw-inside flag, form-to-text space,
 * word wrap and form size.
 */
public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm mShape = LegendForm.SQUARE;
    private boolean mDrawInside;
    /**
     * Starts at 0 here, unlike the library's 5 dp default; mFormSize likewise starts at 0, not 8
     * dp.
     */
    private float mFormToTextSpace;
    private boolean mWordWrapEnabled;
    private float mFormSize;

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }
}
