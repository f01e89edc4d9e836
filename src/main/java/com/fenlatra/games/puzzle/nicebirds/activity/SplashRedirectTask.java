/*
 * Timer callback that leaves the splash screen by opening ModesActivity.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.content.Intent;

import java.util.TimerTask;

class SplashRedirectTask extends TimerTask {
    final SplashActivity activity;

    SplashRedirectTask(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {

        activity.startActivity(new Intent(activity, ModesActivity.class));
        // Finishing removes the splash screen from the back stack.
        activity.finish();
    }
}
