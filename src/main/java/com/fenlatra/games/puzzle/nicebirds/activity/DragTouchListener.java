/*
 * Handles every touch on the puzzle's toggle button, so one listener drives both dragging the
 * button and tapping it to open or close the control panel. Each event first sets the button image
 * from the controls' visibility. Move events are counted in puzzle.moveCount, and after more than
 * six moves the button follows the finger horizontally. On release, a gesture of fewer than six
 * moves counts as a tap and flips the panel through panelController. The counter is always reset,
 * and auto-hide is rescheduled.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fenlatra.games.puzzle.nicebirds.R;

class DragTouchListener implements View.OnTouchListener {
    final ImagePuzzle puzzle;

    DragTouchListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (puzzle.controlsView.getVisibility() == View.INVISIBLE) {
            puzzle.toggleButton.setImageResource(R.drawable.pause_button);
        } else {
            puzzle.toggleButton.setImageResource(R.drawable.resume_button_hover);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            puzzle.moveCount++;

            Log.d("onTouch", "Move");
            // The button's centre tracks the raw X only while both edges stay strictly inside
            // rootLayout. Example: a button 100 wide at rawX 30 has its left edge at 30 - 50 =
            // -20, which is not above 0, so the button stays put.
            if (puzzle.moveCount > 6 && (int) event.getRawX() - puzzle.toggleButton.getWidth() / 2 > 0 && (int) event.getRawX() + puzzle.toggleButton.getWidth() / 2 < puzzle.rootLayout.getWidth()) {
                puzzle.toggleButton.setX((int) event.getRawX() - puzzle.toggleButton.getWidth() / 2);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A gesture of exactly six moves was never dragged and is not treated as a tap, so
            // release does nothing to the panel.
            if (puzzle.moveCount < 6) {
                Log.d("onTouch", "Click");
                // Shows only when the controls are invisible and panelIdle is true. Every
                // other case hides.
                if (puzzle.controlsView.getVisibility() == View.INVISIBLE && puzzle.panelIdle) {
                    puzzle.panelController.show();
                } else {
                    puzzle.panelController.hide();
                }
            }
            puzzle.moveCount = 0;
            puzzle.scheduleAutoHide();
        }
        // Consuming every event, including ACTION_DOWN, keeps the later MOVE and UP events of the
        // gesture coming to this listener.
        return true;
    }
}
