/*
 * A ChartBase subclass that declares no members of its own.
 */
package app.chart;

public class ChartView extends chartbase.ChartBase {
}
