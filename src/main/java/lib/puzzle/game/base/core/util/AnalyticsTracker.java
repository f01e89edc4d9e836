package lib.puzzle.game.base.core.util;

import android.content.Context;
import android.util.Log;

/**
 * Writes the game's analytics events to the log; no analytics service is reached.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance(Context context) {
        return instance;
    }

    public void sendEvent(String category, String action, String label, String value) {
        Log.i("AnalyticsTracker", category + " | " + action + " | " + label + " | " + value);
    }
}
