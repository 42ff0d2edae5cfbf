package j2;

/**
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener. The stand-in chart draws nothing,
 * so no value is ever selected.
 */
public interface d_2 {
}
