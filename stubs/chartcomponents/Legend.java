package chartcomponents;

/**
 * Stand-in for MPAndroidChart's Legend: keeps its form (l), draw-inside flag (j), form-to-text
 * space (p), word wrap (u) and form size (o).
 */
public class Legend extends ComponentBase {
    public int l;
    public boolean j;
    public float p;
    public boolean u;
    public float o;
}
