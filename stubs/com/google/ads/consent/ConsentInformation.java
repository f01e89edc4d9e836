// Stand-in for Google's ad consent SDK ConsentInformation (an ad service, not rebuilt here): it asks
// no server and looks up no location. Consent is required only where a test device is set with the
// EEA debug geography; a refresh answers the status last chosen in the ConsentForm.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context context;
    private String testDevice;
    private DebugGeography debugGeography;
    ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /** The one instance of the running application. */
    public static synchronized ConsentInformation a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConsentInformation(context.getApplicationContext());
        }
        return instance;
    }

    public void a(String testDevice) {
        this.testDevice = testDevice;
    }

    public void a(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (publisherIds.length == 0) {
            listener.onFailedToUpdate("No publisher id");
        } else {
            listener.onConsentInfoUpdated(consentStatus);
        }
    }

    public boolean d() {
        return testDevice != null && debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }
}
