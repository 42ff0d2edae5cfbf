package app.chart;

/**
 * Base of the chart's JS objects: name is the JS variable standing for the object.
 */
public class JsElement extends com.anychart.JsObject {

    public String name;
}
