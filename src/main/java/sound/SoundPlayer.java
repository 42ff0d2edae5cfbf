package sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.zallemex.pomodorotimer.R;

/**
 * Holds the alarm tone that CountDownService plays when a pomodoro or a break ends. mediaPlayer
 * stays null where no player can load the tone.
 */
public class SoundPlayer {
    public MediaPlayer mediaPlayer;

    /** kind names the caller's sound; the alarm tone is the only one there is. */
    public SoundPlayer(Context context, int kind) {
        mediaPlayer = MediaPlayer.create(context, R.raw.alarmone);
    }

    /** Frees the player; it cannot play afterwards. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
