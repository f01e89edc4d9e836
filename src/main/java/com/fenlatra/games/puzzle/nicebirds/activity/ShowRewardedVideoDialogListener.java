/*
 * Dialog button handler that shows the static rewarded video held by AdManager. The field must be
 * set before the click, and the button pressed is not checked.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import android.content.DialogInterface;

import lib.puzzle.game.base.core.util.AdManager;

class ShowRewardedVideoDialogListener implements DialogInterface.OnClickListener{
    ShowRewardedVideoDialogListener(GridItemClickListener clickListener) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.rewardedVideoAd.show();
    }
}
