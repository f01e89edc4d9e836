package com.fenlatra.games.puzzle.nicebirds.activity;

import android.content.DialogInterface;

import lib.puzzle.game.base.core.util.AdManager;

class ShowInterstitialDialogListener implements DialogInterface.OnClickListener{
    ShowInterstitialDialogListener(GridItemClickListener clickListener) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shows the rewarded video through the static AdManager field, not the interstitial.
        AdManager.rewardedVideoAd.show();
    }
}
