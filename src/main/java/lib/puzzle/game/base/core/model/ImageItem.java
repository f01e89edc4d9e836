/*
 * One grid entry: an image's bitmap, plus the number and mode used for its lock lookup.
 */
package lib.puzzle.game.base.core.model;

import android.graphics.Bitmap;

import com.fenlatra.games.puzzle.nicebirds.activity.ModesActivity;

public class ImageItem {
    public Bitmap bitmap;
    public ModesActivity.Difficulty mode;
    public int number;
}
