package chartanimation;

import android.animation.TimeInterpolator;

/**
 * Stand-in for MPAndroidChart's Easing: a is the linear easing.
 */
public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction a = input -> input;
}
