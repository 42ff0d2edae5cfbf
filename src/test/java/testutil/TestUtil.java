package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import pomodoro.data.User;

import org.robolectric.RuntimeEnvironment;

/**
 * The one shared test helper: empties the Firestore stand-in and the "pomodoro" preferences,
 * seeds a user id, and runs the main looper.
 */
public final class TestUtil {

    /** Empties the store (documents and listeners) and the "pomodoro" preferences. */
    public static void reset() {
        FirebaseFirestore.getInstance().ensureClientConfigured().clear();
        prefs().edit().clear().commit();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
    }

    /** A returning user with this uuid. */
    public static void user(String uuid) {
        prefs().edit().putString("uuid", uuid).putBoolean("userIsNull", false).commit();
    }

    /** Stores the user document Users/{uuid} with these counters. */
    public static void storeUser(String uuid, int done, int target, int total, String lastOnline) {
        User user = new User();
        user.setUuid(uuid);
        user.setDailyCompletedPomo(done);
        user.setDailyTargetPomo(target);
        user.setTotalPomo(total);
        user.setLastOnline(lastOnline);
        FirebaseFirestore.getInstance().collection("Users").document(uuid).set(user.getBasicUserInfoAsMap());
    }

    /** Runs everything posted to the main looper: task completions, listeners. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored fields of the document at path, or null. */
    public static Map<String, Object> data(String path) {
        return FirebaseFirestore.getInstance().ensureClientConfigured().documents.get(path);
    }
}
