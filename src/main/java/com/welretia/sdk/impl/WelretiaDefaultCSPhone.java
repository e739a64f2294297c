/*
 * Gives out customer-service contact text through a lazily created singleton. CSContactInformation
 * first asks PluginFactory for an ICSPhone plugin. When one is found, the IsDebug string alone
 * decides between an immediate onSucceed with the fixed contact text and onFailed. When none is
 * found, a test dialog lets the tester pick the outcome. CSContactInformationDialog shows any
 * title and message in a dialog with no buttons.
 */
package com.welretia.sdk.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.ICSPhone;
import com.welretia.sdk.ICSPhoneUiListener;
import com.welretia.sdk.PluginFactory;

public class WelretiaDefaultCSPhone implements ICSPhone {

    /**
     * Creates the one instance on the first call and returns that same object afterwards; the
     * private constructor keeps other code from making more.
     */
    public static WelretiaDefaultCSPhone getInstance() {
        if (instance == null) {
            instance = new WelretiaDefaultCSPhone();
        }
        return instance;
    }

    private static final String TAG = "WelretiaCSPhone";
    /**
     * The text handed to onSucceed on both the plugin path and the dialog's True button.
     */
    private static String CS_Info = "Email: support@contact.example\nQQ: 123456789";
    private static WelretiaDefaultCSPhone instance = null;
    private ICSPhone icsPhonePlugin;
    private WelretiaDefaultCSPhone() {
    }

    /**
     * Runs the plugin lookup on every call and overwrites icsPhonePlugin with its result,
     * returning true only when that result is non-null.
     */
    private boolean CSPhonePluginIsSupport() {
        icsPhonePlugin = (ICSPhone) PluginFactory.getInstance().initPlugin(ICSPhone.PLUGIN_TYPE);
        if (icsPhonePlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().invocation("CSPhonePlugin is not supported");
            return false;
        }
        return true;
    }

    private void CSPhoneDialog(final ICSPhoneUiListener icsPhoneUiListener){
        final Context context = WelretiaSDK.getInstance().getContext();
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context).setTitle("CSContactInformation Test")
                        .setMessage("You have integrated the Sdk correctly. The Share window will be shown in production environment.")
                        .setPositiveButton("True", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                icsPhoneUiListener.onSucceed(CS_Info);
                            }
                        })
                        .setNegativeButton("False", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                icsPhoneUiListener.onFailed();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    @Override
    public void CSContactInformation(String IsDebug,final ICSPhoneUiListener icsPhoneUiListener) {
        if (CSPhonePluginIsSupport()) {
                // Only "1" and "0" reach the listener; any other string returns without a
                // callback, and a null IsDebug makes the string switch throw NullPointerException.
                switch (IsDebug){
                    case "1":
                        Log.d(TAG, "CSContactInformation: onSucceed.");
                        icsPhoneUiListener.onSucceed(CS_Info);
                        break;
                    case "0":
                        Log.d(TAG, "CSContactInformation: onFailed.");
                        icsPhoneUiListener.onFailed();
                        break;
                }
        } else {
            Log.d(TAG, "CSContactInformation: CSContactInformation Test.");
            CSPhoneDialog(icsPhoneUiListener);
        }
    }

    public void CSContactInformationDialog(final String title, final String message) {
        final Context context = WelretiaSDK.getInstance().getContext();
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // No buttons are set, so the dialog closes only by being cancelled, which
                // AlertDialog allows by default.
                new AlertDialog.Builder(context)
                        .setTitle(title)
                            .setMessage(message)
                            .setInverseBackgroundForced(true).create()
                            .show();
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
