package logging;

import android.util.Log;

/**
 * Stand-in for Play Core's logger: writes to the Android log under its tag.
 */
public class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
