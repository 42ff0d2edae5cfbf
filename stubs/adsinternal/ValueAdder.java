package adsinternal;

/**
 * Stand-in for the ads SDK's counter callback: add(value) adds a value.
 */
public interface ValueAdder {

    void add(long value);
}
