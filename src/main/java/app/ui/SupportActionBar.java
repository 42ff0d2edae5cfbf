package app.ui;

/**
 * The action bar a delegate may show above its content.
 */
public abstract class SupportActionBar {
}
