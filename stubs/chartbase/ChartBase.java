package chartbase;

/**
 * Stand-in for AnyChart's chart base class; app.chart.ChartView calls nothing on it.
 */
public class ChartBase {
}
