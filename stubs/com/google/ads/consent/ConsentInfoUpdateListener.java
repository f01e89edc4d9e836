// Stand-in for Google's ad consent SDK (an ad service, not rebuilt here).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdate(String errorDescription);
}
