/*
 * Backs a grid of image thumbnails from a list of ImageItem. Position i maps to list entry i, its
 * id is the position, and its view shows the item's bitmap with an alpha chosen from
 * ImageAvailability for the item's number and mode.
 */
package lib.puzzle.game.base.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import lib.puzzle.game.base.core.model.ImageItem;
import lib.puzzle.game.base.core.util.ImageAvailability;

/**
 * One image view per item; a locked image is drawn dimmed.
 */
public class ImageGridAdapter extends BaseAdapter {
    private static final float LOCKED_ALPHA = 0.3f;
    private final Context context;
    /**
     * The list is stored as given, not copied, so later changes to it show in getCount and
     * getView.
     */
    private final ArrayList<ImageItem> items;

    public ImageGridAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to ImageView, so convertView must come from this adapter.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        ImageItem item = items.get(position);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(item.bitmap);
        // The lock state is read from preferences on each bind. An unlock saved later shows at the
        // next getView, for example after notifyDataSetChanged.
        imageView.setAlpha(ImageAvailability.isUnlocked(context, item.number, item.mode) ? 1f : LOCKED_ALPHA);
        return imageView;
    }
}
