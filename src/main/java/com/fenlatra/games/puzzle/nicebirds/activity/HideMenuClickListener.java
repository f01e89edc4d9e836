package com.fenlatra.games.puzzle.nicebirds.activity;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener {
    final ImagePuzzle puzzle;

    HideMenuClickListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void onClick(View v) {
        // GONE also frees the panel's layout space.
        puzzle.menuPanel.setVisibility(View.GONE);
        puzzle.menuVisible = false;
    }
}
