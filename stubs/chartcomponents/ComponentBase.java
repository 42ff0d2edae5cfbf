package chartcomponents;

/**
 * Stand-in for MPAndroidChart's ComponentBase: a is the enabled flag, e the text colour.
 */
public class ComponentBase {
    public boolean a = true;
    public int e;
}
