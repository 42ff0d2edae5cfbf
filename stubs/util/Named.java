package util;

import app.task.StatementBinder;

/**
 * Stands in for the SQLite support library's query: its SQL and the binding of its arguments.
 */
public interface Named {
    String getName();

    void bindArguments(StatementBinder binder);
}
