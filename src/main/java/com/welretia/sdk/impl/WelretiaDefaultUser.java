package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welretia.sdk.IExtraUser;
import com.welretia.sdk.IUser;
import com.welretia.sdk.UserExtraData;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.utils.GUtils;

/**
 * Test user: logs in this device's own user at once, and asks before exiting. Every other call
 * only logs.
 */
public class WelretiaDefaultUser implements IUser, IExtraUser {
    /**
     * The activity given at construction; it supplies the preferences for the device id and is the
     * parent of the exit dialog.
     */
    private Activity context;

    public WelretiaDefaultUser(Activity context) {
        this.context = context;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // True for any name, so callers never skip a user method as unsupported.
        return true;
    }

    private void log(String method) {
        // Logs lines such as "WelretiaDefaultUser.login()" through the SDK's logger.
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultUser.class.getSimpleName() + "." + method + "()");
    }

    @Override
    public void login() {
        log("login");
        String deviceId = GUtils.getDeviceID(context);
        // The guest name is "Guest_" plus the last six characters of the id: an id ending in
        // a1b2c3 gives Guest_a1b2c3. This needs an id of at least six characters, which GUtils'
        // 32-character hex id meets. The token is empty.
        WelretiaSDK.getInstance().onChannelLogin(new UserInfo(deviceId, "Guest_" + deviceId.substring(deviceId.length() - 6), ""));
    }

    @Override
    public void loginCustom(String userName) {
        log("loginCustom");
    }

    @Override
    public void switchLogin() {
        log("switchLogin");
    }

    @Override
    public boolean showAccountCenter() {
        log("showAccountCenter");
        // False tells the caller that no account center was shown.
        return false;
    }

    @Override
    public void logout() {
        log("logout");
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        log("submitExtraData");
    }

    /**
     * Exit confirms and ends the process; Cancel goes back to the game.
     */
    @Override
    public void exit() {
        log("exit");
        // The dialog is built on the main thread because exit may be called from any thread; exit
        // returns before the user answers.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("Exit Test")
                        .setMessage("Do you want to exit the game?")
                        .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ends the whole process at once with status 0; no further
                                // activity lifecycle callbacks run.
                                System.exit(0);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            // Empty on purpose: the button dismisses the dialog and the game
                            // carries on.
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
    public void postGiftCode(String giftCode) {
        log("postGiftCode");
    }

    @Override
    public void realNameRegister() {
        log("realNameRegister");
    }

    @Override
    public void queryAntiAddiction() {
        log("queryAntiAddiction");
    }

    @Override
    public void extMethodOne() {
        log("extMethodOne");
    }

    @Override
    public void extMethodTwo() {
        log("extMethodTwo");
    }

    @Override
    public void extMethodThree() {
        log("extMethodThree");
    }

    @Override
    public void extMethodFour() {
        log("extMethodFour");
    }

    @Override
    public void extMethodFive() {
        log("extMethodFive");
    }
}
