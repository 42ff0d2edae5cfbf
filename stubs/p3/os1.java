package p3;

/**
 * Stand-in for an ads SDK request object (shortened name) handed on by app.ui.TaskHolder.
 */
public class os1 {
}
