package app.task;

/**
 * A compiled SQL statement that query arguments are bound to (see db.Binder).
 */
public interface StatementBinder {
}
