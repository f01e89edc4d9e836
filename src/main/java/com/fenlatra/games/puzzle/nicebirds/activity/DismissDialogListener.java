/*
 * No-op handler for the reward dialog's negative button: the constructor keeps nothing from its
 * argument, and onClick does nothing.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(GridItemClickListener clickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
