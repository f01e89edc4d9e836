/*
 * Image selection screen for one difficulty. onCreate sets up the shared interstitial and rewarded
 * video objects in AdManager and gives them this activity's listeners. It then requests a rewarded
 * video, loads one thumbnail per image, and fills a grid whose clicks go to GridItemClickListener.
 * That listener reads rewardAdAvailable and writes pendingImageNum. When the puzzle it starts
 * returns with request code 1, the loaded interstitial is shown. The lifecycle methods pause,
 * resume and destroy the shared rewarded video, and recycle the thumbnails.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.fenlatra.games.puzzle.nicebirds.R;

import java.util.ArrayList;

import common.app.support.BaseActivity;
import lib.puzzle.game.base.core.adapter.ImageGridAdapter;
import lib.puzzle.game.base.core.model.ImageItem;
import lib.puzzle.game.base.core.image.ImageLoader;
import lib.puzzle.game.base.core.layout.ScreenLayoutHelper;
import lib.puzzle.game.base.core.util.AdManager;
import lib.puzzle.game.base.core.util.ImageAvailability;

public class ImageSelectorActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances and overwritten from resources on each onCreate.
     */
    private static int imageCount;
    ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    public ModesActivity.Difficulty mode = ModesActivity.Difficulty.Easy;
    private GridView gridView;
    /**
     * Starts false, which means a tap on a locked image shows the "no ad" toast until this is set
     * true.
     */
    boolean rewardAdAvailable = false;
    /**
     * -1 until a locked image is tapped.
     */
    int pendingImageNum = -1;

    private AdListener interstitialListener = new SelectorInterstitialAdListener(this);
    private RewardedVideoAdListener rewardedVideoListener = new RewardedAdListener(this);

    /**
     * The interstitial is loaded from GridItemClickListener.
     */
    final void requestRewardedVideo() {
        // A plain AdRequest built here, unlike the interstitial path, which uses
        // AdManager.createAdRequest.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdManager.getInstance().rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", adRequest);
    }

    public void showInterstitial() {
        // Nothing happens when no interstitial has finished loading. The ad is not requested here.
        if (AdManager.getInstance().interstitialAd.isLoaded()) {
            AdManager.getInstance().interstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            showInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_selector);

        // Ads are created once and shared through AdManager; each new instance sets its own
        // listeners on them.
        if (AdManager.getInstance().interstitialAd == null) {
            AdManager.getInstance().interstitialAd = new InterstitialAd(this);
            AdManager.getInstance().interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        }
        AdManager.getInstance().interstitialAd.setAdListener(interstitialListener);
        if (AdManager.getInstance().rewardedVideoAd == null) {
            AdManager.getInstance().rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        }
        AdManager.getInstance().rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);

        ScreenLayoutHelper screenLayoutHelper = new ScreenLayoutHelper(this);
        screenLayoutHelper.setPadding(3, 3, 3, 3);
        screenLayoutHelper.apply();

        requestRewardedVideo();

        imageCount = getResources().getInteger(R.integer.images_count);

        // The "mode" extra must be a Difficulty constant name, for example "Hard" gives
        // Difficulty.Hard. Any other string makes valueOf throw, and missing extras fail before
        // that.
        mode = ModesActivity.Difficulty.valueOf(getIntent().getExtras().get("mode").toString());
        gridView = findViewById(R.id.gridViewImages);

        for (int i = 1; i <= imageCount; i++) {
            ImageItem item = new ImageItem();
            // Thumbnails are numbered 1 to imageCount from the "thumbs" source, and the encrypted
            // flag comes from resources.
            item.bitmap = ImageLoader.getInstance().loadBitmap(this, i, "thumbs", getResources().getBoolean(R.bool.encrypted));
            item.mode = mode;
            item.number = i;
            imageItems.add(item);
        }

        // Skipped when the resource count is 0.
        if (imageCount > 0) {
            ImageAvailability.load(this, 1, mode);
        }

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        gridView.setAdapter(new ImageGridAdapter(this, imageItems));
        final int columnWidth = 300;
        // Column count is the screen width divided by 300 px, rounded down. Example: 1080 px gives
        // 3 columns, 720 px gives 2.
        gridView.setNumColumns(metrics.widthPixels / columnWidth);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Each non-null thumbnail is recycled before the list is dropped, so its pixel memory is
        // released now rather than left for collection.
        for (ImageItem imageItem : imageItems) {
            if (imageItem.bitmap != null) {
                imageItem.bitmap.recycle();
            }
        }
        imageItems = null;
        gridView = null;
        AdManager.rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdManager.rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A new adapter is set on every resume, including the first one after onCreate, so the
        // grid is rebuilt from imageItems after returning from a puzzle.
        gridView.setAdapter(new ImageGridAdapter(this, imageItems));
        AdManager.rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
