/*
 * Snaps the slide panel to its collapsed offset, minus panel height plus toggle height, with a
 * zero-length animation and no visible slide.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.animation.ObjectAnimator;

class PanelSlideRunnable implements Runnable {
    final ImagePuzzle puzzle;

    PanelSlideRunnable(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        ObjectAnimator animation = ObjectAnimator.ofFloat(puzzle.slidePanel, "translationY", 0, -puzzle.slidePanel.getHeight() + puzzle.toggleButton.getHeight());
        animation.setDuration(0);
        animation.start();
    }
}
