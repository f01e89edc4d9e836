/*
 * Shows the splash layout, then runs SplashRedirectTask on a Timer thread after 2000 ms.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fenlatra.games.puzzle.nicebirds.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    private TimerTask splashTask;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        timer = new Timer();
        splashTask = new SplashRedirectTask(this);

        timer.schedule(splashTask, 2000L);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer drops the pending task, so it will not run after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
