/*
 * Process-wide ad state lives in one singleton and a static rewarded video. The two should-request
 * checks compare the wall clock with the last request time, which callers record through the
 * matching setter; the throttle takes effect only once a time is recorded.
 */
package lib.puzzle.game.base.core.util;

import android.content.Context;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * The ads and consent state that all screens share, and the throttles for ad requests.
 */
public class AdManager {
    /**
     * 60 * 1000 ms is one minute between interstitial requests; the banner interval below is 30 s.
     */
    static final long INTERSTITIAL_REQUEST_INTERVAL = 60 * 1000L;
    static final long BANNER_REQUEST_INTERVAL = 30 * 1000L;

    private static final AdManager instance = new AdManager();
    public static RewardedVideoAd rewardedVideoAd;
    public InterstitialAd interstitialAd;
    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public boolean consentRequired;
    public String privacyUrl;
    /**
     * Both times start at 0, so the first check passes, because the current time is far beyond
     * either interval.
     */
    private long lastInterstitialRequestTime;
    private long lastBannerRequestTime;

    public static AdManager getInstance() {
        return instance;
    }

    public boolean shouldRequestInterstitial() {
        // The comparison is strict: a request exactly 60000 ms after the last one is still
        // refused, and one at 60001 ms is allowed.
        return System.currentTimeMillis() - lastInterstitialRequestTime > INTERSTITIAL_REQUEST_INTERVAL;
    }

    public void setLastInterstitialRequestTime(long time) {
        lastInterstitialRequestTime = time;
    }

    public boolean shouldRequestBanner() {
        return System.currentTimeMillis() - lastBannerRequestTime > BANNER_REQUEST_INTERVAL;
    }

    public void setLastBannerRequestTime(long time) {
        lastBannerRequestTime = time;
    }

    public AdRequest createAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
