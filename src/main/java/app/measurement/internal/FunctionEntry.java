package app.measurement.internal;

/**
 * The functions of the measurement scripts; a call names one by its code.
 */
public enum FunctionEntry {
    ADD(0),
    SUBTRACT(1),
    MULTIPLY(2),
    DIVIDE(3),
    MODULUS(4),
    NEGATE(5),
    CONCAT(6),
    CREATE_ARRAY(7),
    GET(8),
    ASSIGN(9);

    public final int code;

    FunctionEntry(int code) {
        this.code = code;
    }

    /** The entry whose code is name. */
    public static FunctionEntry forName(String name) {
        int code = Integer.parseInt(name);
        for (FunctionEntry entry : values()) {
            if (entry.code == code) {
                return entry;
            }
        }
        throw new IllegalArgumentException("Unknown function: " + name);
    }
}
