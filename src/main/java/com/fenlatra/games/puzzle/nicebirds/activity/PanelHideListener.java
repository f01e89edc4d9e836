/*
 * Runs when the panel's hide animation ends: the controls are set invisible at that point, after
 * the slide, and the puzzle's panelIdle flag is set true again.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PanelHideListener extends AnimatorListenerAdapter {
    final PanelController controller;

    PanelHideListener(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.puzzle.controlsView.setVisibility(View.INVISIBLE);
        controller.puzzle.panelIdle = true;
    }
}
