/*
 * Receives the result of a consent-status refresh, stores it in the shared AdManager singleton,
 * and then notifies ModesActivity, both on success and on failure.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import lib.puzzle.game.base.core.util.AdManager;

class ConsentUpdateListener implements ConsentInfoUpdateListener {
    final ModesActivity activity;

    ConsentUpdateListener(ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        AdManager.getInstance().consentStatus = consentStatus;
        // Called after the assignment, so the shared status is already current when the activity
        // is told to update.
        activity.updateConsentStatus();
        Log.d("onConsentInfoUpdated", AdManager.getInstance().consentStatus.toString());
    }

    @Override
    public void onFailedToUpdate(String errorDescription) {
        // User's consent status failed to update.
        AdManager.getInstance().consentStatus = ConsentStatus.UNKNOWN;
        // A failed refresh still notifies the activity, after the shared status has been reset.
        activity.updateConsentStatus();
        Log.d("onFailedToUpdate", errorDescription);
    }
}
