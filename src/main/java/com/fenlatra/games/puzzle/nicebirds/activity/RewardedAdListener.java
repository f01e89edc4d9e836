/*
 * Drives the rewarded-video flow for ImageSelectorActivity. It tracks whether a video is ready,
 * unlocks the pending image when a reward arrives, and requests a new video after each close.
 * Every callback also sends an "AdEvent" analytics event labelled with the activity's mode.
 * pendingImageNum is shared with the activity, and -1 means no image is waiting to be unlocked.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import lib.puzzle.game.base.core.util.AnalyticsTracker;
import lib.puzzle.game.base.core.util.ImageAvailability;

class RewardedAdListener implements RewardedVideoAdListener {
    final ImageSelectorActivity activity;

    RewardedAdListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Values of zero or below are skipped. For example, a pendingImageNum of 3 saves image 3
        // as available in the current mode.
        if (activity.pendingImageNum > 0) {
            ImageAvailability.save(activity, activity.pendingImageNum, activity.mode);
            // Reset so that a repeated reward cannot save the same image again.
            activity.pendingImageNum = -1;
        }
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Video Rewarded", activity.mode.toString());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Clicked", activity.mode.toString());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Cleared before a new video is requested, so the activity does not treat the shown ad as
        // still ready until onRewardedVideoAdLoaded sets the flag again.
        activity.rewardAdAvailable = false;
        activity.requestRewardedVideo();
        activity.pendingImageNum = -1;
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Closed", activity.mode.toString());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Faild", activity.mode.toString());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        activity.rewardAdAvailable = true;
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Loaded", activity.mode.toString());
    }

    @Override
    public void onRewardedVideoAdOpened() {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Opened", activity.mode.toString());
    }

    @Override
    public void onRewardedVideoStarted() {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Video Started", activity.mode.toString());
    }

    @Override
    public void onRewardedVideoCompleted() {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Video Completed", activity.mode.toString());
    }

}
