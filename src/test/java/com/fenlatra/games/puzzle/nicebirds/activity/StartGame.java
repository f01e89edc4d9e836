/*
 * Launches the package's launcher activity, gives the splash time to start its next activity, then
 * builds that activity and prints the visible views in its window. The second launch depends on
 * the splash having started an activity during the looper idle; otherwise the next started intent
 * is null and launch fails.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game under Robolectric, its host here: the manifest's launcher, then the screen it
 * opens after the splash, whose visible views are printed. Run by the README's start command,
 * not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The sleep and the idle that follows let the splash run its pending main-thread work
        // before its started intent is read.
        Thread.sleep(2100);
        shadowOf(getMainLooper()).idle();
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen " + screen.getLocalClassName() + " shows:");
        print(screen.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component name; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the decor view holds its
        // inflated layout.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  image " + view.getResources().getResourceEntryName(view.getId()));
        }
        // Groups are walked depth first in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
