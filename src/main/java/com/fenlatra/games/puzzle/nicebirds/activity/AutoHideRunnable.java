package com.fenlatra.games.puzzle.nicebirds.activity;

class AutoHideRunnable implements Runnable {
    final ImagePuzzle puzzle;

    AutoHideRunnable(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        // Acts only when the panel is shown: it hides it and calls scheduleAutoHide again.
        if (puzzle.panelShown) {
            puzzle.panelController.hide();
            puzzle.scheduleAutoHide();
        }
    }
}
