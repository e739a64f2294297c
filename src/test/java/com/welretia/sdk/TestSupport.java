package com.welretia.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Test helpers. Robolectric keeps the static state of the app's classes from one test to the
 * next, so each test class clears the SDK's singletons after every test.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; background work (HTTP) may take a while. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void resetSdk() {
        String[] singletons = {"WelretiaSDK:instance", "PluginFactory:instance",
                "plugin.WelretiaUser:instance", "plugin.WelretiaAds:instance", "plugin.WelretiaPay:instance",
                "plugin.WelretiaDeliver:instance", "plugin.WelretiaAnalytics:instance",
                "plugin.WelretiaNotification:instance", "plugin.WelretiaOtherAds:instance",
                "plugin.WelretiaShare:instance", "plugin.WelretiaFloatBall:instance",
                "impl.WelretiaDefaultCSPhone:instance", "server.WelretiaCommunication:Instance",
                "server.PaymentActivity:payListener", "LifecycleFragment:mCallback"};
        for (String singleton : singletons) {
            String[] parts = singleton.split(":");
            ReflectionHelpers.setStaticField(classOf(parts[0]), parts[1], null);
        }
        ReflectionHelpers.setStaticField(classOf("plugin.WelretiaOtherAds"), "IsLoading", true);
        ReflectionHelpers.setStaticField(classOf("utils.PermissionUtil"), "hasHookPermissionResult", false);
        ReflectionHelpers.setStaticField(classOf("utils.operation.SwitchManager"), "splashAdSwitch", "0");
        com.welretia.sdk.utils.operation.ResultsBean.DataBean data =
                com.welretia.sdk.utils.operation.ResultsBean.getInstance().getData();
        data.setBanner(true);
        data.setInterstitial(true);
        data.setRewardedVideo(true);
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName("com.welretia.sdk." + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
