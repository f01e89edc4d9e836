/*
 * Robolectric tests that drive the game's screens end to end: the splash, the mode buttons, the
 * image grid, locked and unlocked picks, interstitial and rewarded ads, promoted apps, store
 * links, sharing and consent. The tests build activities through Robolectric and click their
 * views. They then check the intents started, the dialogs and toasts shown, the ImageAvailability
 * flags in SharedPreferences, and the analytics lines that AnalyticsTracker writes to the log
 * under its tag. AdManager's state is static and outlives a test, so the @Before method resets it
 * first.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.fenlatra.games.puzzle.nicebirds.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lib.puzzle.game.base.core.util.AdManager;
import lib.puzzle.game.base.core.util.ImageAvailability;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The application Robolectric sets up for the running test; preferences, package manager and
     * activity checks are configured through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The shared ads outlive each test's application, as they outlive a screen. */
    @Before
    public void resetSharedAds() {
        // Cleared so that an ad loaded by one test, for example the interstitial in the
        // unlocked-image test, cannot make a later test's isLoaded or rewarded-video checks pass.
        AdManager.rewardedVideoAd = null;
        AdManager.getInstance().interstitialAd = null;
        AdManager.getInstance().consentStatus = ConsentStatus.UNKNOWN;
        // Zero makes shouldRequestInterstitial true at the start of each test, since the wall
        // clock is far more than 60000 ms past zero.
        AdManager.getInstance().setLastInterstitialRequestTime(0);
    }

    /**
     * Returns the messages AnalyticsTracker logged with Log.i, each shaped as category | action |
     * label | value, such as AdEvent | Interstitial Ad | Closed | Medium. It is package-level and
     * static so that ImagePuzzleTest reads events the same way.
     */
    static List<String> events() {
        return ShadowLog.getLogsForTag("AnalyticsTracker").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Starts the image grid with the Difficulty name as the mode extra, the way the mode buttons
     * send it, and runs it through Robolectric's setup lifecycle.
     */
    private ActivityController<ImageSelectorActivity> openGrid(ModesActivity.Difficulty mode) {
        Intent intent = new Intent(app, ImageSelectorActivity.class).putExtra("mode", mode.toString());
        return Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup();
    }

    private static GridView grid(ImageSelectorActivity activity) {
        return (GridView) activity.findViewById(R.id.gridViewImages);
    }

    private static ModesActivity openModes() {
        return Robolectric.buildActivity(ModesActivity.class).setup().get();
    }

    /**
     * Two splashes start and one is destroyed at once. Only the live one may finish and start
     * ModesActivity, and only once, so the test expects destroy to stop the closed one's pending
     * start.
     */
    @Test
    public void splashOpensTheModesAfterTwoSecondsUnlessClosedFirst() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class).setup();
        closed.destroy();
        // This is a real sleep past the two seconds in the test name; idling the looper afterwards
        // runs the callbacks that have come due.
        Thread.sleep(2500);
        shadowOf(getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertFalse(closed.get().isFinishing());
        assertEquals(ModesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would appear here, so null shows the modes screen was started
        // exactly once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachDifficultyButtonOpensTheGridForItsMode() {
        ModesActivity modes = openModes();
        // The buttons are listed in the order the test pairs with Difficulty.values(), so button i
        // must send the name of constant i; btnHard at index 2 sends the third constant.
        int[] buttons = {R.id.btnEasy, R.id.btnMedium, R.id.btnHard, R.id.btnXHard, R.id.btnXXHard, R.id.btnXXXHard};
        for (int i = 0; i < buttons.length; i++) {
            modes.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(modes).getNextStartedActivity();
            assertEquals(ImageSelectorActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(ModesActivity.Difficulty.values()[i].toString(), started.getStringExtra("mode"));
        }
    }

    @Test
    public void gridShowsTheThumbnailsWithOnlyTheFirstUnlocked() {
        ImageSelectorActivity activity = openGrid(ModesActivity.Difficulty.Hard).get();
        GridView grid = grid(activity);

        assertEquals(activity.getResources().getInteger(R.integer.images_count), grid.getAdapter().getCount());
        // The expected column count is the screen width in pixels divided by 300 with integer
        // division; a 1080 px wide screen gives 3 columns.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 300, grid.getNumColumns());
        // Opening the Hard grid must store image 1 as unlocked for Hard only. Keys are mode_image,
        // such as Hard_1, so image 2 under Hard and image 1 under Easy stay locked.
        assertTrue(ImageAvailability.isUnlocked(activity, 1, ModesActivity.Difficulty.Hard));
        assertFalse(ImageAvailability.isUnlocked(activity, 2, ModesActivity.Difficulty.Hard));
        assertFalse(ImageAvailability.isUnlocked(activity, 1, ModesActivity.Difficulty.Easy));
        // The adapter's alpha follows the lock: 1 for the unlocked first image, and
        // ImageGridAdapter's 0.3 (below 1) for the locked second.
        assertEquals(1f, grid.getAdapter().getView(0, null, grid).getAlpha(), 0f);
        assertTrue(grid.getAdapter().getView(1, null, grid).getAlpha() < 1f);
    }

    @Test
    public void unlockedImageStartsItsPuzzleAndLoadsTheInterstitial() {
        ImageSelectorActivity activity = openGrid(ModesActivity.Difficulty.Medium).get();
        // Position 0 is image 1, the one unlocked on opening.
        grid(activity).performItemClick(null, 0, 0);
        // Idles the looper so work posted to the main thread runs before the checks.
        shadowOf(getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The puzzle is started for result with request code 1 and the two extras ImagePuzzle
        // reads: the mode name and the 1-based image number.
        assertEquals(1, started.requestCode);
        assertEquals(ImagePuzzle.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Medium", started.intent.getStringExtra("mode"));
        assertEquals(1, started.intent.getIntExtra("imageNum", 0));
        assertTrue(AdManager.getInstance().interstitialAd.isLoaded());
        assertTrue(events().contains("GamePlayEvent | Medium | Start | Image: 1"));
    }

    @Test
    public void backFromThePuzzleShowsTheLoadedInterstitial() {
        ImageSelectorActivity activity = openGrid(ModesActivity.Difficulty.Medium).get();
        grid(activity).performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        Intent puzzle = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Simulates coming back from the puzzle with RESULT_CANCELED. The test expects the
        // interstitial to have been shown by then, so it is no longer loaded, and
        // SelectorInterstitialAdListener to have logged its close with the mode.
        shadowOf(activity).receiveResult(puzzle, ImageSelectorActivity.RESULT_CANCELED, null);
        assertFalse(AdManager.getInstance().interstitialAd.isLoaded());
        assertTrue(events().contains("AdEvent | Interstitial Ad | Closed | Medium"));
    }

    @Test
    public void lockedImageIsUnlockedByTheRewardedVideoOnEveryVisit() {
        for (ModesActivity.Difficulty mode : new ModesActivity.Difficulty[] {ModesActivity.Difficulty.Easy, ModesActivity.Difficulty.XHard}) {
            ActivityController<ImageSelectorActivity> controller = openGrid(mode);
            // Position 2 is image 3, which is locked in a fresh grid, so the click must offer the
            // rewarded video in a dialog titled R.string.rewarderAdTitle.
            grid(controller.get()).performItemClick(null, 2, 2);

            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.rewarderAdTitle), shadowOf(offer).getTitle());
            // Accepting the offer plays the rewarded video; after idling, image 3 must be saved as
            // unlocked for the current mode.
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(ImageAvailability.isUnlocked(app, 3, mode));
            // The screen is destroyed before the next mode, so the second pass gets a new screen
            // and a new offer, and the unlock is shown to work on every visit, not only the first.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void lockedImageWithoutVideoOnlyShowsTheToast() {
        ImageSelectorActivity activity = openGrid(ModesActivity.Difficulty.Easy).get();
        // Forces the branch with no video: the pick must only toast no_ad_try_again, with no
        // dialog and no puzzle started.
        activity.rewardAdAvailable = false;
        grid(activity).performItemClick(null, 1, 1);

        assertEquals(app.getString(R.string.no_ad_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void promotedAppsAreAtMostFourOtherUninstalledAppsOpeningTheirStorePage() {
        // An installed app and the game itself must both be left out of the four promoted slots.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.puzzle.cats";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Sets CanDisplayAds in the preferences file opened with a null name; the test then
        // expects the fourth app slot and the adViewBannerC banner to be visible.
        app.getSharedPreferences((String) null, Context.MODE_PRIVATE).edit().putBoolean("CanDisplayAds", true).commit();
        ModesActivity modes = openModes();

        List<String> shown = Arrays.asList(modes.otherAppPackages);
        assertEquals(4, shown.size());
        assertFalse(shown.contains("com.example.puzzle.cats"));
        assertFalse(shown.contains(app.getPackageName()));
        assertEquals(View.VISIBLE, modes.findViewById(R.id.imageViewApp4Image).getVisibility());
        assertEquals(View.VISIBLE, modes.findViewById(R.id.adViewBannerC).getVisibility());
        // The second slot maps to index 1 of otherAppPackages, so its click must open the market
        // details link that OtherAppClickListener builds for that package.
        modes.findViewById(R.id.imageViewApp2Image).performClick();
        assertEquals(Uri.parse("market://details?id=" + shown.get(1)), shadowOf(modes).getNextStartedActivity().getData());
    }

    @Test
    public void moreAppsOpensThePublisherSearchOrElseItsWebPage() {
        ModesActivity modes = openModes();
        String publisher = app.getString(R.string.publisher_name);
        View plus = modes.findViewById(R.id.imageViewPlusImage);
        // With activity checks off, any intent starts, so the first click yields the market search
        // for the publisher.
        plus.performClick();
        assertEquals(Uri.parse("market://search?q=pub:" + publisher), shadowOf(modes).getNextStartedActivity().getData());

        // Registering a handler only for the web page and then turning on checkActivities leaves
        // the market intent unresolved, so the second click must fall back to the developer web
        // page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + publisher));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        plus.performClick();
        assertEquals(web.getData(), shadowOf(modes).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        ModesActivity modes = openModes();
        modes.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(modes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the prefix is checked, so text after the store link is allowed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void consentIsPersonalizedWhereNotRequired() {
        ModesActivity modes = openModes();
        // With no consent region set up, the test expects consent to be set to PERSONALIZED, the
        // ads settings button to stay hidden and no form to be shown.
        assertEquals(ConsentStatus.PERSONALIZED, AdManager.getInstance().consentStatus);
        assertEquals(View.GONE, modes.findViewById(R.id.btnAdsSettings).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void consentFormOpensWhereConsentIsRequiredAndUnknown() {
        ConsentInformation.a(app).a("test-device");
        ConsentInformation.a(app).a(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        // Opening the modes screen while consent is required and still unknown must show a consent
        // form and reveal the ads settings button.
        ModesActivity modes = openModes();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertEquals(View.VISIBLE, modes.findViewById(R.id.btnAdsSettings).getVisibility());

        // A failed consent update must reset a known status to UNKNOWN, so PERSONALIZED is set
        // first to make the change visible.
        AdManager.getInstance().consentStatus = ConsentStatus.PERSONALIZED;
        new ConsentUpdateListener(modes).onFailedToUpdate("offline");
        assertEquals(ConsentStatus.UNKNOWN, AdManager.getInstance().consentStatus);

        // The dialogs are compared by identity: the settings button must open a new form, not just
        // leave the earlier one showing.
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        modes.findViewById(R.id.btnAdsSettings).performClick();
        assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void adEventsReachTheLog() {
        ImageSelectorActivity activity = openGrid(ModesActivity.Difficulty.Hard).get();
        // Opening a grid must log the rewarded video load with the mode as its value. The
        // interstitial failure is then passed straight to the listener, where NO_FILL maps to its
        // constant's name.
        assertTrue(events().contains("AdEvent | Rewarded Ad | Loaded | Hard"));
        new SelectorInterstitialAdListener(activity).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertTrue(events().contains("AdEvent | Interstitial Ad | Faild | ERROR_CODE_NO_FILL"));
    }
}
