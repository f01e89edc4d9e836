/*
 * Reacts to consent-form callbacks for ModesActivity. Every event is logged under the "Puzzle"
 * tag, and only a completed load leads to further action on the activity's form.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormEventListener extends ConsentFormListener {
    final ModesActivity activity;

    ConsentFormEventListener(ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        Log.d("Puzzle", "onConsentFormLoaded: ");
        // Runs only once loading has finished, and acts on the same consentForm instance that the
        // activity holds.
        activity.consentForm.b();
    }

    @Override
    public void onConsentFormOpened() {
        Log.d("Puzzle", "onConsentFormOpened: ");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus,Boolean userPrefersAdFree) {
        Log.d("Puzzle", "onConsentFormClosed: ");
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.d("Puzzle", "onConsentFormError: ");
    }


}
