/*
 * Float-ball calls are only logged here: both methods write an invocation line and show nothing,
 * and isSupportMethod answers false for every method name.
 */
package com.welretia.sdk.impl;

import android.app.Activity;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IFloatBall;

public class WelretiaDefaultFloatBall implements IFloatBall {
    @Override
    public void InitFloatBall(Activity activity) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultFloatBall.class.getSimpleName()+".InitFloatBall()");
    }

    @Override
    public void ShowFloatBall(String token,String userName,String userID,String iconUrl) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultFloatBall.class.getSimpleName()+".ShowFloatBall()");
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
