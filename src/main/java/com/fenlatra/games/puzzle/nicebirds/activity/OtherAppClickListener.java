/*
 * Opens the store details page for the package found at index in the activity's otherAppPackages,
 * trying the market scheme first and a web address second.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of one promoted app.
 */
class OtherAppClickListener implements View.OnClickListener {
    final ModesActivity activity;
    final int index;

    OtherAppClickListener(ModesActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String packageName = activity.otherAppPackages[index];
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the market scheme, startActivity throws
            // ActivityNotFoundException, so the same details page is opened through the web
            // address instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
