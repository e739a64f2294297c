/*
 * Shared helpers for the Robolectric tests. They drive the main looper until a condition holds,
 * repackage the app with replaced asset files, start the order server, bring a game through SDK
 * init, read and click the latest dialog, catch System.exit, and clear the SDK's static state.
 * Most helpers idle the main looper before reading UI state, so that work the SDK has posted has
 * already run. resetSdk is meant for @After, and every test class here calls it there.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;

import com.welretia.orderserver.OrderServer;
import com.welretia.sdk.server.WelretiaCommunication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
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
        // The deadline is 15 seconds from now. The condition is checked before each idle, so a
        // condition already true returns after one final idle without sleeping.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Fails the test instead of looping forever when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs main-looper work, such as callbacks posted by background threads, before
            // the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs anything posted in the same pass that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Packages the app again with other asset files (name, content, name, content, ...), the
     * others as shipped: a new WelretiaApplication is attached to that context and created.
     */
    public static WelretiaApplication packaged(String... files) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AssetManager shipped = app.getAssets();
        Map<String, String> contents = new HashMap<>();
        // Names and contents alternate, so files must have an even length; an odd count throws
        // ArrayIndexOutOfBoundsException at files[i + 1]. A repeated name keeps its last content.
        for (int i = 0; i < files.length; i += 2) {
            contents.put(files[i], files[i + 1]);
        }
        // Only open(String) is stubbed. Any other AssetManager method on this Mockito mock returns
        // its default value, such as null, 0 or false.
        AssetManager assets = mock(AssetManager.class);
        when(assets.open(anyString())).thenAnswer(call -> {
            String name = call.getArgument(0);
            // A replaced name opens as its UTF-8 bytes. Any other name is read from the shipped
            // assets, so a missing file still throws as it would.
            return contents.containsKey(name)
                    ? new ByteArrayInputStream(contents.get(name).getBytes(StandardCharsets.UTF_8))
                    : shipped.open(name);
        });
        // Every call except getAssets goes to the real application.
        Context base = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // The returned application is a new instance beside Robolectric's own, which keeps its
        // real assets. It is attached before onCreate, the order Android uses.
        WelretiaApplication packagedApp = new WelretiaApplication();
        packagedApp.attachBaseContext(base);
        packagedApp.onCreate();
        return packagedApp;
    }

    /** The order server stand-in on a free loopback port, set as the app's AT_SERVER_DOMAIN. */
    public static OrderServer startOrderServer() throws IOException {
        // Port 0 lets the OS pick a free port. Products are read from the stubs file, relative to
        // the working directory.
        OrderServer server = new OrderServer(0, Paths.get("stubs/orderserver/products.json"));
        server.start();
        WelretiaSDK.getInstance().getMetaData().putString(WelretiaCommunication.SERVER_DOMAIN_NAME, server.url());
        return server;
    }

    /** A game activity on which WelretiaSDK.init has run, the privacy statement accepted. */
    public static Activity initGame() {
        return initGame(new Recorder());
    }

    public static Activity initGame(Recorder init) {
        // Phone and storage permissions are granted up front, so init finds them held. Location is
        // left ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity game = Robolectric.buildActivity(LifecycleActivity.class).setup().get();
        WelretiaSDK.getInstance().init(game, init);
        // Idles so that the privacy dialog posted by init is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the privacy statement lets init go on. If no dialog was shown, this line
        // throws a NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        // Waits for exactly one init callback, success or failure, and init.calls tells which. A
        // second callback arriving before the check fails it.
        init.await(1);
        return game;
    }

    /** The latest AlertDialog's title, after clicking nothing. */
    public static String latestDialogTitle() {
        // Idling first lets a dialog the SDK has posted be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown, when the latest is not an AlertDialog, or when it
        // has been dismissed, as happens after a button click.
        return dialog instanceof AlertDialog && dialog.isShowing() ? shadowOf((AlertDialog) dialog).getTitle().toString() : null;
    }

    /** Clicks a button (DialogInterface.BUTTON_*) of the latest AlertDialog. */
    public static void clickLatestDialog(int button) {
        // The idle before shows any posted dialog, and the idle after runs what the click handler
        // posts, such as listener callbacks, before the test asserts. A latest dialog that is not
        // an AlertDialog throws ClassCastException.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the action and asserts that it ends the app with System.exit(0). */
    public static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every check except exit, so the action runs normally until it calls
        // System.exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing stops the exit and carries the status into the message checked below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // Reached only if the action returned. AssertionError is not a SecurityException, so
            // the catch below does not take it.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException e) {
            // Any other SecurityException thrown by the action also lands here and fails this
            // comparison.
            org.junit.Assert.assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the previous manager frees later tests from these checks and lets them
            // exit normally.
            System.setSecurityManager(previous);
        }
    }

    public static void resetSdk() {
        // Each entry is a class under com.welretia.sdk and one of its static fields, joined by a
        // colon. Each field is set to null so the next test starts without the instance or
        // listener this one left.
        String[] singletons = {"WelretiaSDK:instance", "PluginFactory:instance",
                "plugin.WelretiaUser:instance", "plugin.WelretiaAds:instance", "plugin.WelretiaPay:instance",
                "plugin.WelretiaDeliver:instance", "plugin.WelretiaAnalytics:instance",
                "plugin.WelretiaNotification:instance", "plugin.WelretiaOtherAds:instance",
                "plugin.WelretiaShare:instance", "plugin.WelretiaFloatBall:instance",
                "impl.WelretiaDefaultCSPhone:instance", "server.WelretiaCommunication:Instance",
                "server.PaymentActivity:payListener", "LifecycleFragment:mCallback"};
        for (String singleton : singletons) {
            String[] parts = singleton.split(":");
            // ReflectionHelpers throws when a named class or field does not exist, so renaming one
            // of them fails every test at tearDown.
            ReflectionHelpers.setStaticField(classOf(parts[0]), parts[1], null);
        }
        // These fields are not nulled but set back to the fixed starting values the tests expect.
        ReflectionHelpers.setStaticField(classOf("plugin.WelretiaOtherAds"), "IsLoading", true);
        ReflectionHelpers.setStaticField(classOf("utils.PermissionUtil"), "hasHookPermissionResult", false);
        ReflectionHelpers.setStaticField(classOf("utils.operation.SwitchManager"), "splashAdSwitch", "0");
        // ResultsBean is not in the list above, so its ad switches are turned back on one by one.
        // adSwitchesLetAnAdsPluginThroughOrHoldItBack, for example, turns the banner off.
        com.welretia.sdk.utils.operation.ResultsBean.DataBean data =
                com.welretia.sdk.utils.operation.ResultsBean.getInstance().getData();
        data.setBanner(true);
        data.setInterstitial(true);
        data.setRewardedVideo(true);
    }

    private static Class<?> classOf(String name) {
        try {
            // Names are relative to com.welretia.sdk, so "plugin.WelretiaAds" loads
            // com.welretia.sdk.plugin.WelretiaAds. An unknown name fails the test with an
            // AssertionError.
            return Class.forName("com.welretia.sdk." + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
