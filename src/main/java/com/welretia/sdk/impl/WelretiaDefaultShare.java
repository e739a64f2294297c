package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welretia.sdk.IShare;
import com.welretia.sdk.IShareUiListener;
import com.welretia.sdk.WelretiaSDK;

/**
 * Test share: registration only logs, and sharing shows a dialog in which the tester picks the
 * outcome.
 */
public class WelretiaDefaultShare implements IShare {
    @Override
    public boolean isSupportMethod(String methodName) {
        // True for any name, so callers never skip a share method as unsupported.
        return true;
    }

    @Override
    public void ShareRegToQQ_WX(Context context, String wx_appid, String qq_appid) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultShare.class.getSimpleName() + ".ShareRegToQQ_WX(wx=" + wx_appid + ", qq=" + qq_appid + ")");
    }

    /**
     * Succeed reports onSucceed and Failed reports onFailed.
     */
    @Override
    public void ShareToShow(final Activity activity, String type, final IShareUiListener listener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultShare.class.getSimpleName() + ".ShareToShow(" + type + ")");
        // The dialog is built inside the Runnable because Android views must be created on the
        // main thread; ShareToShow itself returns before the dialog appears.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The dialog uses the caller's activity as its context, so that activity must
                // still be alive when the Runnable runs.
                new AlertDialog.Builder(activity)
                        .setTitle("Share Test")
                        .setMessage("You have integrated the share correctly. The share window will be shown in production environment.")
                        .setPositiveButton("Succeed", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener must not be null. If the dialog is dismissed with
                                // Back, which AlertDialog allows by default, neither callback is
                                // reported.
                                listener.onSucceed();
                            }
                        })
                        .setNegativeButton("Failed", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onFailed("User choose onFailed callback");
                            }
                        })
                        .create()
                        .show();
            }
        });
    }
}
