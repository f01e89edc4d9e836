package lib.puzzle.game.base.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlatra.games.puzzle.nicebirds.activity.ModesActivity;

/**
 * Which images are unlocked, per mode, kept in SharedPreferences. An image with nothing stored is
 * locked.
 */
public class ImageAvailability {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ImageAvailability", Context.MODE_PRIVATE);
    }

    private static String key(int image, ModesActivity.Difficulty mode) {
        return mode + "_" + image;
    }

    public static boolean isUnlocked(Context context, int image, ModesActivity.Difficulty mode) {
        return preferences(context).getBoolean(key(image, mode), false);
    }

    public static void save(Context context, int image, ModesActivity.Difficulty mode) {
        preferences(context).edit().putBoolean(key(image, mode), true).apply();
    }

    /**
     * Records the image as unlocked when nothing is stored for it yet.
     */
    public static void load(Context context, int image, ModesActivity.Difficulty mode) {
        if (!preferences(context).contains(key(image, mode))) {
            save(context, image, mode);
        }
    }
}
