package d2;

/**
 * Stand-in for MPAndroidChart's AxisBase: f the value formatter, g the grid colour, i the axis
 * line colour, w and x whether the minimum and maximum are custom, z and y the minimum and
 * maximum, A the range between them.
 */
public class a_2 extends chartcomponents.ComponentBase {
    public f2.c_2 f;
    public int g;
    public int i;
    public boolean w;
    public boolean x;
    public float y;
    public float z;
    public float A;
}
