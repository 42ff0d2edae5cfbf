package chartanimation;

import android.animation.ValueAnimator;

/**
 * Stand-in for MPAndroidChart's ChartAnimator: holds the animation phase that an ObjectAnimator
 * drives through setPhaseY, and the listener that redraws the chart on each step.
 */
public class ChartAnimator {
    public final ValueAnimator.AnimatorUpdateListener a;
    public float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.a = listener;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}
