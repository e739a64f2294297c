/*
 * Answers ad requests with test dialogs. Each showing method writes an invocation line through the
 * SDK log utility, then hands a Runnable to runOnMainThread. That Runnable builds an AlertDialog
 * on the Activity captured when the object was made and shows it. Only the rewarded video path
 * reports back to the caller: it reports the ad as loaded at once, and as complete only when the
 * player presses COMPLETE. Banner, interstitial and the first extra ad differ only in their title
 * and text.
 */
package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IExtraAds;

public class WelretiaDefaultAds implements IAds, IExtraAds {
    /**
     * Read once by the field initializer, so every dialog from this object uses the Activity the
     * SDK held at construction, even if getContext later returns another one.
     */
    private Activity context = WelretiaSDK.getInstance().getContext();
    public void bannerAd() {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultAds.class.getSimpleName() + ".bannerAd()");
        // AlertDialog has to be built and shown on the UI thread, so the dialog work goes through
        // runOnMainThread while the log line is written on the caller's thread.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("Banner Ad Test")
                        .setMessage("\nYou have integrated this banner ad correctly. This banner ad will be shown in the production environment.")
                        .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    public void interstitialAd() {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultAds.class.getSimpleName() + ".interstitialAd()");
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("Interstitial Ad Test")
                        .setMessage("\nYou have integrated this interstitial ad correctly. This interstitial ad will be shown in the production environment. ")
                        .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    public void rewardedVideoAd(final IAdsListener listener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultAds.class.getSimpleName() + ".rewardedVideoAd()");
        // Called on the caller's thread before the dialog is even posted, so onAdsLoaded always
        // comes before onAdsComplete.
        listener.onAdsLoaded();
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("Video Ad Test")
                        .setMessage("\nVideo ad is now showing. \n\nClick ‘COMPLETE’ to simulate a player that watches the entire video ad. Callback will be received. Please ensure that a reward logic has been placed inside the callback function.\n\nClick ‘INCOMPLETE’ to simulate a player that does not watch the entire video ad.")
                        .setPositiveButton("INCOMPLETE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("COMPLETE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onAdsComplete();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    public void extraAdsOne(){
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultAds.class.getSimpleName() + ".extraAdsOne()");
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("Icon Ad Test")
                        .setMessage("\nYou have integrated this Icon ad correctly. This Icon ad will be shown in the production environment. ")
                        .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    public void extraAdsTwo(){

    }

    public void extraAdsThree(){

    }

    public void extraAdsFour(){

    }

    public void extraAdsFive(){

    }
}
