package chartcomponents;

/**
 * Stand-in for MPAndroidChart's XAxis; C is the label position.
 */
public class XAxis extends d2.a_2 {
    public int C;
}
