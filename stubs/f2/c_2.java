package f2;

/**
 * Stand-in for MPAndroidChart's ValueFormatter: a labels an axis value, c formats a value.
 */
public class c_2 {
    public String a(float value, d2.a_2 axis) {
        return c(value);
    }

    public String c(float value) {
        return String.valueOf(value);
    }
}
