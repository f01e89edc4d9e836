/*
 * Stores the touched view in puzzle.lastTouchedView while trackTouch is set. Returning false
 * leaves the event unconsumed, so the view still handles it.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchTrackListener implements View.OnTouchListener {
    final ImagePuzzle puzzle;

    TouchTrackListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (puzzle.trackTouch) {
            puzzle.lastTouchedView = v;
        }
        return false;
    }
}
