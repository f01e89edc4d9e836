/*
 * Runs when the panel's show animation ends and only sets the puzzle's panelIdle flag back to
 * true; unlike the hide listener, it leaves visibility alone.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelShowListener extends AnimatorListenerAdapter {
    final PanelController controller;

    PanelShowListener(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.puzzle.panelIdle = true;
    }
}
