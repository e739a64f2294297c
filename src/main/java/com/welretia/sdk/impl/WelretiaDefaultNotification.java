/*
 * Notification requests are logged, and showMoregame also posts a test AlertDialog to the UI
 * thread. isSupportMethod answers true for every name.
 */
package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.INotification;

public class WelretiaDefaultNotification implements INotification {

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    /**
     * Taken once when the object is created; the moregame dialog is built on this Activity.
     */
    private Activity context = WelretiaSDK.getInstance().getContext();

    /**
     * Only writes an invocation line; nothing is shown to the player.
     */
    public void showNotification() {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultNotification.class.getSimpleName()+".showNotification()");
    }

    public void showMoregame() {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultNotification.class.getSimpleName()+".showMoregame()");
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The COMPLETED handler is empty, so pressing it just closes the dialog and
                // reports nothing to any caller.
                new AlertDialog.Builder(context)
                        .setTitle("Moregame Test")
                        .setMessage("Moregame is showing now, click on completed to simulate players have completed opening the game page. ")
                        .setPositiveButton("COMPLETED", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
            }
        });
    }
}
