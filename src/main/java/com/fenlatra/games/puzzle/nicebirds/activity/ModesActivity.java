/*
 * Main menu. onCreate starts Mobile Ads and picks up to four other apps from the app_packages
 * resource, skipping this app and any that are installed, in random order. It shows their images
 * in four slots and one of them in a banner, each opening an OtherAppClickListener. It then starts
 * a consent information update for the publisher id taken from the banner ad unit id. The
 * difficulty buttons start ImageSelectorActivity with the chosen mode. updateConsentStatus records
 * in AdManager whether consent is needed, and the settings button shows the consent form on
 * request.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.MobileAds;
import com.fenlatra.games.puzzle.nicebirds.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import common.graphics.AssetBitmapLoader;
import lib.puzzle.game.base.core.util.AdManager;

public class ModesActivity extends Activity {
    private Difficulty mode = Difficulty.Easy;
    private int imageNum = 0;

    String[] otherAppPackages;
    private ImageView bannerView;
    private ImageView app1Image;
    private ImageView app2Image;
    private ImageView app3Image;
    private ImageView app4Image;
    ConsentForm consentForm;
    private Button adsSettingsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000", null);

        otherAppPackages = getResources().getStringArray(R.array.app_packages);

        ArrayList<String> notInstalledApps = new ArrayList<String>();
        String selfPackage = getApplicationContext().getPackageName();

        // Every listed package except this app's own is checked. getPackageInfo throws
        // NameNotFoundException for a package that is not installed, and only those packages are
        // kept.
        for (int i = 0; i < otherAppPackages.length; i++) {
            if (!otherAppPackages[i].equals(selfPackage)) {
                boolean installed = true;
                PackageManager packageManager = getPackageManager();
                try {
                    packageManager.getPackageInfo(otherAppPackages[i], PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (!installed) {
                    notInstalledApps.add(otherAppPackages[i]);
                }
            }
        }

        // At most four apps are kept. Example: 6 not installed gives 4 entries, and 2 gives an
        // array of length 2, leaving slots three and four empty.
        int count = Math.min(4, notInstalledApps.size());
        otherAppPackages = new String[count];
        for (int i = 0; i < count && !notInstalledApps.isEmpty(); i++) {
            // Each pick removes the chosen entry, so the array holds no duplicates and its order
            // is random.
            int index = new Random().nextInt(notInstalledApps.size());
            otherAppPackages[i] = notInstalledApps.get(index);
            notInstalledApps.remove(index);
        }

        app1Image = findViewById(R.id.imageViewApp1Image);
        app2Image = findViewById(R.id.imageViewApp2Image);
        app3Image = findViewById(R.id.imageViewApp3Image);
        app4Image = findViewById(R.id.imageViewApp4Image);

        adsSettingsButton = findViewById(R.id.btnAdsSettings);

        bannerView = findViewById(R.id.adViewBannerC);
        // Has to run after the array is narrowed, because it indexes into that array.
        showRandomOtherApp();

        // Slot indexes at or beyond the array length get no click listener, and showOtherAppImage
        // hides those slots.
        setupOtherAppClick(app1Image, 0);
        setupOtherAppClick(app2Image, 1);
        setupOtherAppClick(app3Image, 2);
        setupOtherAppClick(app4Image, 3);

        showOtherAppImage(app1Image, 0);
        showOtherAppImage(app2Image, 1);
        showOtherAppImage(app3Image, 2);
        showOtherAppImage(app4Image, 3);

        ConsentInformation consentInformation = ConsentInformation.a(this);
        String testDeviceHash = getResources().getString(R.string.test_device);
        // Only when the test_device resource is something other than "-1" are the two extra calls
        // made, with the hash and with the EEA debug geography.
        if (!"-1".equals(testDeviceHash)) {
            ConsentInformation.a(this).a(testDeviceHash);
            ConsentInformation.a(this).a(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        }
        String bannerAdId = getResources().getString(R.string.admob_banner_id);
        // The publisher id is the text between "pub-" and the first '/'. Example:
        // "ca-app-pub-123/456" gives "123", sent as "pub-123". An id without a '/' after "pub-"
        // makes substring throw.
        String publisherId = bannerAdId.substring(bannerAdId.indexOf("pub-") + 4, bannerAdId.indexOf('/'));
        String[] publisherIds = { "pub-" + publisherId };
        consentInformation.a(publisherIds, new ConsentUpdateListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner app is picked again on every resume, so it can change each time the menu
        // comes back.
        showRandomOtherApp();
    }

    public void openPlayStoreForOtherApps(View v) {
        String publisherName = getResources().getString(R.string.publisher_name);
        try {
            // The market: scheme is tried first. If no app on the device handles it,
            // ActivityNotFoundException falls back to the web store page for the same publisher
            // name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisherName)));
        } catch (ActivityNotFoundException e1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + publisherName)));
        }
    }

    public void play(View v) {
        // An id that matches no case keeps the previous mode. imageNum is never assigned in this
        // class, so it always goes out as 0.
        switch (v.getId()) {
            case R.id.btnEasy:
                mode = Difficulty.Easy;
                break;
            case R.id.btnMedium:
                mode = Difficulty.Medium;
                break;
            case R.id.btnHard:
                mode = Difficulty.Hard;
                break;
            case R.id.btnXHard:
                mode = Difficulty.XHard;
                break;
            case R.id.btnXXHard:
                mode = Difficulty.XXHard;
                break;
            case R.id.btnXXXHard:
                mode = Difficulty.XXXHard;
                break;
        }

        Intent imageSelector = new Intent(this, ImageSelectorActivity.class);
        Bundle b = new Bundle();
        b.putString("mode", mode.toString());
        b.putInt("imageNum", imageNum);
        imageSelector.putExtras(b);
        startActivity(imageSelector);
    }

    public void settings(View v) {
        consentForm = createConsentForm(this);
        consentForm.a();
    }

    public void shareApp (View v){
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String shareMessage = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // Any exception while building or starting the chooser is caught and ignored, so the
            // tap has no effect.
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        }
        catch(Exception e){
        }
    }

    private void showRandomOtherApp() {
        final SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences((String) null, MODE_PRIVATE);
        // Defaults to false, so the banner stays as the layout left it until "CanDisplayAds" is
        // stored as true.
        boolean canDisplayAds = sharedPreferences.getBoolean("CanDisplayAds", false);
        if (canDisplayAds && otherAppPackages.length > 0) {
            Random randomSeriesGenerator = new Random();

            int adIndex = randomSeriesGenerator.nextInt(otherAppPackages.length);

            String assetImagePath = "OtherApps/" + otherAppPackages[adIndex] + ".png";
            Bitmap bitmap = AssetBitmapLoader.load(this, assetImagePath);

            bannerView.setImageBitmap(bitmap);
            bannerView.setVisibility(View.VISIBLE);
            // The banner's listener uses the same index as its image, so a click opens the app
            // that is shown.
            setupOtherAppClick(bannerView, adIndex);
        }
    }

    private void showOtherAppImage(ImageView imageView, int appIndex) {
        if (appIndex < otherAppPackages.length) {
            String assetImagePath = "OtherApps/" + otherAppPackages[appIndex] + ".png";
            Bitmap bitmap = AssetBitmapLoader.load(this, assetImagePath);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void setupOtherAppClick(View view, int appIndex) {
        if (appIndex < otherAppPackages.length) {
            view.setOnClickListener(new OtherAppClickListener(this, appIndex));
        }
    }

    /**
     * When consent is required, the form opens only if AdManager's status is still UNKNOWN, and
     * the ads settings button is made visible. When it is not required, the status is set to
     * PERSONALIZED.
     */
    final void updateConsentStatus() {
        AdManager.getInstance().consentRequired = ConsentInformation.a(this).d();
        if (AdManager.getInstance().consentRequired) {
            if (AdManager.getInstance().consentStatus == ConsentStatus.UNKNOWN) {
                consentForm = createConsentForm(this);
                consentForm.a();
            }
            adsSettingsButton.setVisibility(View.VISIBLE);
        } else {
            AdManager.getInstance().consentStatus = ConsentStatus.PERSONALIZED;
        }
    }

    private ConsentForm createConsentForm(Context context) {
        // If the stored privacy URL is malformed, the exception is printed and null is passed to
        // the builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AdManager.getInstance().privacyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return new ConsentForm.Builder(context, privacyUrl)
                .a(new ConsentFormEventListener(this))
                .c()
                .b()
                .a();
    }

    /**
     * Constant names travel as strings in the "mode" extra and are parsed back with valueOf, so
     * renaming one breaks parsing of the old name.
     */
    public enum Difficulty {
        Easy,
        Medium,
        Hard,
        XHard,
        XXHard,
        XXXHard,
    }
}
