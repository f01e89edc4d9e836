/*
 * Checks that the interstitial and banner throttles are timed separately, first with the banner
 * allowed and the interstitial held back, then the reverse.
 */
package lib.puzzle.game.base.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdManagerTest {
    @Test
    public void eachKindOfRequestWaitsOutItsOwnInterval() {
        AdManager ads = AdManager.getInstance();
        long now = System.currentTimeMillis();
        ads.setLastInterstitialRequestTime(now);
        // A second past the interval puts the request clearly outside the throttle window.
        ads.setLastBannerRequestTime(now - AdManager.BANNER_REQUEST_INTERVAL - 1000);
        assertFalse(ads.shouldRequestInterstitial());
        assertTrue(ads.shouldRequestBanner());

        ads.setLastInterstitialRequestTime(now - AdManager.INTERSTITIAL_REQUEST_INTERVAL - 1000);
        ads.setLastBannerRequestTime(now);
        assertTrue(ads.shouldRequestInterstitial());
        assertFalse(ads.shouldRequestBanner());
    }
}
