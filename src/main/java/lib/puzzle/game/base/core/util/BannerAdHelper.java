/*
 * The banner view is looked up by R.id.adViewBanner once, at creation. attach makes it visible.
 * detach hides it and either keeps its layout space (INVISIBLE) or removes it (GONE), according to
 * keepSpace.
 */
package lib.puzzle.game.base.core.util;

import android.app.Activity;
import android.view.View;

import com.fenlatra.games.puzzle.nicebirds.R;

/**
 * Shows and hides the activity's banner ad view.
 */
public class BannerAdHelper {
    private final View bannerView;
    private final boolean keepSpace;

    private BannerAdHelper(Activity activity, boolean keepSpace) {
        this.bannerView = activity.findViewById(R.id.adViewBanner);
        this.keepSpace = keepSpace;
    }

    public static BannerAdHelper create(Activity activity, boolean keepSpace) {
        return new BannerAdHelper(activity, keepSpace);
    }

    public void attach() {
        bannerView.setVisibility(View.VISIBLE);
    }

    public void detach() {
        bannerView.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
    }
}
