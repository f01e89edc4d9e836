/*
 * Opens the menu panel, raises it above its siblings so it draws on top, and sets menuVisible,
 * which HideMenuClickListener clears.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
    final ImagePuzzle puzzle;

    ShowMenuClickListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void onClick(View v) {
        puzzle.menuPanel.setVisibility(View.VISIBLE);
        puzzle.menuPanel.bringToFront();
        puzzle.menuVisible = true;
    }
}
