package app.measurement.internal;

/**
 * A loader: zza_2() loads and returns its value.
 */
public interface g4_2 {

    Object zza_2();
}
