package chartbase;

/**
 * Stand-in for AnyChart's hover-state settings object: keeps the JS expression naming it.
 */
public class HoverState {

    public final String jsBase;

    public HoverState(String jsBase) {
        this.jsBase = jsBase;
    }
}
