package chartcomponents;

/**
 * Stand-in for MPAndroidChart's YAxis.
 */
public class YAxis extends d2.a_2 {
}
