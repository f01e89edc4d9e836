/*
 * Shows and hides the puzzle's slide panel, shared through ImagePuzzle fields. show sets
 * panelShown, attaches the banner, makes the controls visible and slides the panel down over 500
 * ms. hide reverses the slide, detaches the banner and may request a new banner when AdManager
 * allows. The collapsed position is minus the panel height plus the toggle button height, so a
 * strip as tall as the button stays visible. Example: a 400 px panel with a 100 px button rests at
 * -300. Both methods clear panelIdle while the slide runs, and DragTouchListener will not show the
 * panel until it is true again.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import lib.puzzle.game.base.core.util.AdManager;
import lib.puzzle.game.base.core.util.BannerAdHelper;

class PanelController implements ImagePuzzle.PanelActions {
    final ImagePuzzle puzzle;

    PanelController(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    public void show() {
        puzzle.panelShown = true;

        BannerAdHelper.create(puzzle, false).attach();
        puzzle.controlsView.setVisibility(View.VISIBLE);
        ObjectAnimator animation = ObjectAnimator.ofFloat(puzzle.slidePanel, "translationY", -puzzle.slidePanel.getHeight() + puzzle.toggleButton.getHeight(), 0);
        animation.setDuration(500);
        animation.start();
        puzzle.panelIdle = false;

        animation.addListener(new PanelShowListener(this));
        // Alpha 200 of 255 darkens the content behind the open panel. hide restores transparency.
        puzzle.slidePanel.setBackgroundColor(Color.argb(200, 0, 0, 0));
    }

    public void hide() {
        puzzle.panelShown = false;

        // panelShown is already false here, so the helper is created with false, the same as in
        // show.
        BannerAdHelper.create(puzzle, puzzle.panelShown).detach();
        ObjectAnimator animation = ObjectAnimator.ofFloat(puzzle.slidePanel, "translationY", 0, -puzzle.slidePanel.getHeight() + puzzle.toggleButton.getHeight());
        animation.setDuration(500);
        animation.start();
        puzzle.panelIdle = false;

        animation.addListener(new PanelHideListener(this));
        puzzle.slidePanel.setBackgroundColor(Color.TRANSPARENT);

        if (AdManager.getInstance().shouldRequestBanner()){
            Log.d("Puzzle","BannerAdRequested: Now");
            // The request time is stored before loadAd, so shouldRequestBanner throttles from this
            // request.
            AdManager.getInstance().setLastBannerRequestTime(System.currentTimeMillis());
            AdRequest adRequest = AdManager.getInstance().createAdRequest(puzzle);
            puzzle.bannerView.loadAd(adRequest);
        }
    }
}
