/*
 * An empty JsElement subclass that serves as the parent type of LineElement.
 */
package app.chart;

public class ChartElement extends JsElement {
}
