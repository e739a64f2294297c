/*
 * Shows test dialogs for splash, interstitial and rewarded video ads on the UI thread, using the
 * Activity captured when the object was created. Init reports failure straight away, so callers
 * waiting on initialisation always take their failure path. Of the three dialogs, only the
 * rewarded video one calls back, through the init listener's onSucceed when COMPLETED is pressed.
 * isSupportMethod answers true for any name.
 */
package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IOtherAds;
import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;

public class WelretiaDefaultOtherAds implements IOtherAds {
    /**
     * Read once at construction; all three dialogs are built on this Activity, even if the SDK's
     * context changes later.
     */
    private Activity context = WelretiaSDK.getInstance().getContext();

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    /**
     * Calls onFailed with an empty message on the caller's thread before returning, whatever the
     * other arguments are; a null listener throws NullPointerException.
     */
    @Override
    public void Init(Context context, Activity activity, boolean isDebug, boolean isLoading, OnAdsInitListener listener) {
        listener.onFailed("");
    }

    @Override
    public void LEidos1(OnTuInitListener initListener) {

    }

    @Override
    public void SEidos1(OnAdsSplashListener initListener) {

    }

    /**
     * Logs under the name SplashAd and shows the splash test dialog; initListener is never called,
     * so closing the dialog reports nothing.
     */
    public void Eidos1(final OnTuInitListener initListener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultOtherAds.class.getSimpleName() + ".SplashAd()");
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("SplashAds Test")
                        .setMessage("You have integrated the Splash ad correctly. The Splash ad will be shown in production environment.")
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

    @Override
    public void LEidos2(OnTuInitListener initListener) {

    }

    @Override
    public void SEidos2(OnTuInitListener initListener) {

    }

    /**
     * Same flow as Eidos1 with interstitial text, logged under the name interstitialAd; the
     * listener again hears nothing.
     */
    public void Eidos2(final OnTuInitListener initListener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultOtherAds.class.getSimpleName() + ".interstitialAd()");
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("InterstitialAds Test")
                        .setMessage("You have integrated the interstitial ad correctly. The interstitial ad will be shown in production environment.")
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

    @Override
    public void LEidos3(OnTuInitListener initListener) {

    }

    @Override
    public void SEidos3(IAdsListener iAdsListener) {

    }

    /**
     * Here COMPLETED is the positive button and NOT COMPLETED the negative one, the reverse of the
     * rewarded dialog in WelretiaDefaultAds.
     */
    public void Eidos3(final OnTuInitListener initListener, final IAdsListener listener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultOtherAds.class.getSimpleName() + ".rewardedVideoAd()");
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("VideoAds Test")
                        .setMessage("Video AD is showing now, click on completed to simulate players have completed watching the video ad, callback will be received and please ensure the reward logic is placed inside the callback function. Click on not-completed to simulate players do not watching the video ad completely.")
                        .setNegativeButton("NOT COMPLETED", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("COMPLETED", new DialogInterface.OnClickListener() {
                            // Runs on the UI thread when COMPLETED is pressed and is the only
                            // callback this dialog makes; NOT COMPLETED and a cancel with back
                            // report nothing.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initListener.onSucceed();

                            }
                        })
                        .create()
                        .show();
            }
        });
    }
}
