/*
 * setPadding stores the four sides in dp. apply converts each side to pixels with the display
 * density, truncating, and sets the result on the android.R.id.content view. Calling apply before
 * setPadding pads by zero.
 */
package lib.puzzle.game.base.core.layout;

import android.app.Activity;

/**
 * Pads the activity's content view by the given dp.
 */
public class ScreenLayoutHelper {
    private final Activity activity;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public ScreenLayoutHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void apply() {
        float density = activity.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives (int) 27.5 = 27 px.
        activity.findViewById(android.R.id.content).setPadding((int) (left * density), (int) (top * density),
                (int) (right * density), (int) (bottom * density));
    }
}
