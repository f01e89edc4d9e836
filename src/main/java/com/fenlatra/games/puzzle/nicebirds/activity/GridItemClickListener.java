/*
 * Opens a grid cell's image. A locked image is recorded as pending, and the user is then either
 * offered a rewarded video in a dialog or, if none is ready, shown a toast and an analytics event.
 * An unlocked image may trigger an interstitial load, then starts ImagePuzzle for a result with
 * the mode and image number in its extras. ImageSelectorActivity shows that interstitial when
 * request code 1 returns, so the load here prepares for the end of the puzzle.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.fenlatra.games.puzzle.nicebirds.R;

import lib.puzzle.game.base.core.util.AdManager;
import lib.puzzle.game.base.core.util.AnalyticsTracker;
import lib.puzzle.game.base.core.util.ImageAvailability;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageSelectorActivity activity;

    GridItemClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Grid positions start at 0 and images are numbered from 1, so position 0 is image 1,
        // matching the loop in ImageSelectorActivity.onCreate.
        int imageNum = position + 1;
        boolean imageUnlocked = ImageAvailability.isUnlocked(activity, imageNum, activity.mode);



        if (!imageUnlocked) {
            // Set before checking ad availability, so the tapped locked image is recorded even
            // when only the toast is shown.
            activity.pendingImageNum = imageNum;
            if (activity.rewardAdAvailable) {
                // show dialog asking user to view video
                AlertDialog.Builder builder;
                // The Material alert theme exists only from API 21. Older devices get the default
                // dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setTitle(activity.getResources().getString(R.string.rewarderAdTitle))
                        .setMessage(activity.getResources().getString(R.string.rewarderAdMessage))
                        .setPositiveButton(android.R.string.yes, new ShowRewardedVideoDialogListener(this))
                        .setNegativeButton(android.R.string.no, new DismissDialogListener(this))
                        .setIcon(android.R.drawable.ic_dialog_info).show();
            } else {
                String text = activity.getResources().getString(R.string.no_ad_try_again);
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                AnalyticsTracker.getInstance(activity).sendEvent(
                        "AdEvent",
                        "Rewarded Ad",
                        "Video Not Availible",
                        activity.mode.toString());
            }
        } else {
            if (AdManager.getInstance().shouldRequestInterstitial()) {
                Log.d("Puzzle", "InterstitialAdRequested: Now");
                // The request time is stored before loading, so AdManager's throttle counts from
                // this request even if the load later fails.
                AdManager.getInstance().setLastInterstitialRequestTime(System.currentTimeMillis());
                AdRequest adRequest = AdManager.getInstance().createAdRequest(activity);
                // Loading is skipped while an interstitial is already loaded, so a ready ad is not
                // replaced.
                if (!AdManager.getInstance().interstitialAd.isLoaded()) {
                    AdManager.getInstance().interstitialAd.loadAd(adRequest);
                }
            }

            Intent puzzle = new Intent(activity, ImagePuzzle.class);
            Bundle b = new Bundle();
            b.putString("mode", activity.mode.toString());
            b.putInt("imageNum", imageNum);
            puzzle.putExtras(b);
            // Request code 1 is what onActivityResult in ImageSelectorActivity checks before
            // showing the interstitial. Changing one side without the other stops the ad from
            // showing.
            activity.startActivityForResult(puzzle, 1);
            AnalyticsTracker.getInstance(activity).sendEvent(
                    "GamePlayEvent",
                    activity.mode.toString(),
                    "Start",
                    "Image: " + imageNum);
        }
    }
}
