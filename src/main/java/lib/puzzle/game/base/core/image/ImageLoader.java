package lib.puzzle.game.base.core.image;

import android.content.Context;
import android.graphics.Bitmap;

import common.graphics.AssetBitmapLoader;

/**
 * Loads the numbered images from the assets.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * The asset folder/number.png. Encrypted assets have no decoder here: they give null.
     */
    public Bitmap loadBitmap(Context context, int number, String folder, boolean encrypted) {
        if (encrypted) {
            return null;
        }
        return AssetBitmapLoader.load(context, folder + "/" + number + ".png");
    }
}
