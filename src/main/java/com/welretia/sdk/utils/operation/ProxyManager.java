/*
 * Wraps an object in a dynamic proxy that gates three ad calls on flags held in ResultsBean. init
 * builds a proxy over the interfaces that the target's class declares directly, and every call
 * through it reaches InnerInvocationHandler. The handler picks a flag by method name and forwards
 * the call to the target only when that flag is true. The target sits in a static field, so the
 * most recently built ProxyManager decides which object every proxy forwards to.
 */
package com.welretia.sdk.utils.operation;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyManager {
    private static final String TAG = "SdkProxyManager";
    private static Object targetObject;

    public ProxyManager(Object targetObject) {
        ProxyManager.targetObject = targetObject;
    }

    public Object init() {
        return Proxy.newProxyInstance(targetObject.getClass().getClassLoader(), targetObject.getClass().getInterfaces(), new InnerInvocationHandler());
    }

    static class InnerInvocationHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                Object ret = null;
                Log.d(TAG,"ResultsJsonToBean:"+ResultsBean.getInstance().toString());
                Boolean adState;
                // Any method other than bannerAd, interstitialAd and rewardedVideoAd always
                // passes; a disabled ad call returns null without reaching the target.
                switch (method.getName()) {
                    case "bannerAd":
                        adState = ResultsBean.getInstance().getData().getBanner();
                        break;
                    case "interstitialAd":
                        adState = ResultsBean.getInstance().getData().getInterstitial();
                        break;
                    case "rewardedVideoAd":
                        adState = ResultsBean.getInstance().getData().getRewardedVideo();
                        break;
                    default:
                        adState = true;
                        break;
                }
                if (adState) {
                    ret = method.invoke(targetObject, args);
                }
                Log.d(TAG,"调用success");
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"error-->>"+e);
                // Target failures arrive as InvocationTargetException; the target's own exception
                // is rethrown.
                throw e instanceof InvocationTargetException ? e.getCause() : e;
            }
        }
    }
}
