package adsinternal;

/**
 * Stand-in for the ads SDK's request error callback; nothing in the project calls it.
 */
public interface RequestErrorListener {
}
