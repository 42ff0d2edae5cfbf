package jsvars;

/**
 * Stand-in for AnyChart's JS variable counter: the last number given to a generated variable.
 */
public final class VariableCounter {

    public static int count = 0;

    private VariableCounter() {
    }
}
