/*
 * Sends analytics for the interstitial shown around the puzzle screen. Each callback posts an
 * "AdEvent" in the "Interstitial Ad" category. The action names the lifecycle step, and the label
 * is the puzzle's mode. A failed load instead uses the name of the AdRequest error code.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import lib.puzzle.game.base.core.util.AnalyticsTracker;

class InterstitialAdListener extends AdListener {
    final ImagePuzzle puzzle;

    InterstitialAdListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void onAdClosed() {
        AnalyticsTracker.getInstance(puzzle).sendEvent("AdEvent",
                "Interstitial Ad", "Closed", puzzle.mode.toString());
    }


    public void onAdFailedToLoad(int errorCode) {
        // Codes outside the four cases leave this at its initial value, and the event is still
        // sent.
        String error = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                error = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                error = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                error = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                error = "ERROR_CODE_NO_FILL";
                break;
        }
        AnalyticsTracker.getInstance(puzzle).sendEvent("AdEvent",
                "Interstitial Ad", "Faild", error);
    }


    /**
     * This callback reports the event as "Clicked", because leaving the app follows a tap on the
     * ad.
     */
    public void onAdLeftApplication() {
        AnalyticsTracker.getInstance(puzzle).sendEvent("AdEvent",
                "Interstitial Ad", "Clicked", puzzle.mode.toString());
    }


    public void onAdLoaded() {
        AnalyticsTracker.getInstance(puzzle).sendEvent("AdEvent",
                "Interstitial Ad", "Loaded", puzzle.mode.toString());
    }


    public void onAdOpened() {
        AnalyticsTracker.getInstance(puzzle).sendEvent("AdEvent",
                "Interstitial Ad", "Opened", puzzle.mode.toString());
    }


}
