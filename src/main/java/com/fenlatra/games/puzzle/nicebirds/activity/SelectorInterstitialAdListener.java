/*
 * Reports interstitial-ad lifecycle events from ImageSelectorActivity to the analytics tracker,
 * sending one "AdEvent" per callback. Most events are labelled with the activity's mode, but a
 * load failure is labelled with the name of its error code instead.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import lib.puzzle.game.base.core.util.AnalyticsTracker;

class SelectorInterstitialAdListener extends AdListener {
    final ImageSelectorActivity activity;

    SelectorInterstitialAdListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Interstitial Ad", "Closed", activity.mode.toString());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Any code other than the four AdRequest constants below keeps this empty label.
        String errorString = "";
        // Maps the numeric AdRequest error code to its constant name, so analytics shows, for
        // example, ERROR_CODE_NO_FILL instead of a bare number.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorString = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorString = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorString = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorString = "ERROR_CODE_NO_FILL";
                break;
        }
        // The mode is not sent here; the error name takes its place.
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Interstitial Ad", "Faild", errorString);
    }

    @Override
    public void onAdLeftApplication() {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Interstitial Ad", "Clicked", activity.mode.toString());
    }

    @Override
    public void onAdLoaded() {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Interstitial Ad", "Loaded", activity.mode.toString());
    }

    @Override
    public void onAdOpened() {
        AnalyticsTracker.getInstance(activity).sendEvent("AdEvent", "Interstitial Ad", "Opened", activity.mode.toString());
    }
}
