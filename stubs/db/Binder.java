package db;

import android.database.sqlite.SQLiteProgram;

import app.task.StatementBinder;

/**
 * Stands in for the SQLite support library's framework program: arguments bind to program.
 */
public class Binder implements StatementBinder {

    public final SQLiteProgram program;

    public Binder(SQLiteProgram program) {
        this.program = program;
    }
}
