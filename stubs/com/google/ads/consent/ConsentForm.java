// Stand-in for Google's ad consent SDK ConsentForm (an ad service, not rebuilt here): a plain
// dialog with the ad options the builder enabled; the choice is kept in ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form. */
    public void a() {
        builder.listener.onConsentFormLoaded();
    }

    /** Shows the loaded form. */
    public void b() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context).setTitle("Ads");
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        builder.listener.onConsentFormOpened();
    }

    private void close(ConsentStatus consentStatus) {
        ConsentInformation.a(builder.context).consentStatus = consentStatus;
        builder.listener.onConsentFormClosed(consentStatus, false);
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder a(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder b() {
            personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder c() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm a() {
            return new ConsentForm(this);
        }
    }
}
