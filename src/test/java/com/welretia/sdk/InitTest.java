/*
 * Tests WelretiaSDK.init, switchActivity, the privacy statement and the user calls under
 * Robolectric, running the game activity, its dialogs and the permission request. Work the SDK
 * posts to the main thread only runs when a test idles the main looper, so each test does that
 * before looking for a dialog. The SDK singleton is reset after every test.
 */
package com.welretia.sdk;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;

/**
 * WelretiaSDK.init, switchActivity, the privacy statement and the user calls.
 */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @After
    public void tearDown() {
        TestSupport.resetSdk();
    }

    /**
     * A LifecycleActivity already taken through create, start and resume, ready to host dialogs.
     */
    private static Activity game() {
        return Robolectric.buildActivity(LifecycleActivity.class).setup().get();
    }

    /**
     * Counts log lines captured by Robolectric whose message contains the text; it shows whether a
     * step ran and how many times.
     */
    private static long logCount(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void initAsksConsentAndPermissionsThenReportsTheUserOnce() {
        Activity game = game();
        Recorder init = new Recorder();
        WelretiaSDK.getInstance().init(game, "client-7", init);
        // Runs the posted work so the privacy statement dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) statement.findViewById(R.id.message)).getText().toString().startsWith("Privacy statement"));
        // Accepting the statement is what leads to the permission request checked next.
        statement.findViewById(R.id.positiveTextView).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(new HashSet<>(Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")),
                new HashSet<>(Arrays.asList(request.requestedPermissions)));
        // Denying both permissions still completes init; only the order of events is checked here.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("onInitialized", init.await(1));
        assertTrue(init.value.toString().startsWith("UserInfo(userId="));
        assertEquals("client-7", WelretiaSDK.getInstance().getClientId());

        Recorder again = new Recorder();
        // A second init on the same SDK: the log shows that plug-ins were initialised once, and
        // the new listener hears nothing.
        WelretiaSDK.getInstance().init(game, again);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logCount("开始初始化所有插件"));
        assertTrue(again.calls.isEmpty());
    }

    @Test
    public void decliningThePrivacyStatementAtInitEndsTheApp() {
        WelretiaSDK.getInstance().init(game(), new Recorder());
        shadowOf(Looper.getMainLooper()).idle();
        // Declining the statement ends the process; assertExits checks that the exit happens.
        TestSupport.assertExits(() -> ShadowDialog.getLatestDialog().findViewById(R.id.negativeButtonText).performClick());
    }

    @Test
    public void switchActivityReportsTheCachedUser() {
        Activity game = TestSupport.initGame();
        // The user that init reported; switchActivity must hand over this same object rather than
        // a new one.
        UserInfo user = WelretiaSDK.getInstance().cachedUserInfo;

        Recorder same = new Recorder();
        WelretiaSDK.getInstance().switchActivity(game, same);
        assertEquals("onInitialized", same.await(1));
        assertSame(user, same.value);

        Activity other = game();
        Recorder next = new Recorder();
        WelretiaSDK.getInstance().switchActivity(other, next);
        assertEquals("onInitialized", next.await(1));
        assertSame(user, next.value);
        // Switching to another activity also makes it the SDK's context.
        assertSame(other, WelretiaSDK.getInstance().getContext());
    }

    @Test
    public void aPluginThatFailsToLoadFailsInitAndSwitchActivity() throws Exception {
        // Maps plug-in type 5 to java.lang.Object; PluginFactory creates it, but the SDK's cast
        // fails, and the ClassCastException is reported to the init listener.
        TestSupport.packaged("plugin_config.properties", "5=java.lang.Object");
        Recorder init = new Recorder();
        TestSupport.initGame(init);
        assertTrue(init.calls.get(0).startsWith("onInitializeFailed java.lang.ClassCastException"));

        Recorder next = new Recorder();
        // switchActivity reports the same load failure rather than a user.
        WelretiaSDK.getInstance().switchActivity(game(), next);
        assertTrue(next.await(1).startsWith("onInitializeFailed java.lang.ClassCastException"));
    }

    @Test
    public void privacyPolicyShowsTheStatementOnDemand() {
        // Before init there is no activity for the statement dialog, so none is shown.
        WelretiaSDK.getInstance().PrivacyPolicy();
        assertNull(ShadowDialog.getLatestDialog());

        TestSupport.initGame();
        // The dialog accepted during init; the statement shown on demand must be a different,
        // showing dialog.
        Dialog accepted = ShadowDialog.getLatestDialog();
        WelretiaSDK.getInstance().PrivacyPolicy();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement != accepted && statement.isShowing());
        assertTrue(((TextView) statement.findViewById(R.id.message)).getText().toString().startsWith("Privacy statement"));
    }

    @Test
    public void userCallsReachTheDefaultUser() {
        // Called before init: the call is dropped, isSupport is false, and no invocation is
        // logged.
        WelretiaSDK.getInstance().login();
        assertFalse(WelretiaSDK.getInstance().isSupport("login"));
        assertEquals("dropped before the channel is initialised", 0, logCount("WelretiaUser.login invoked"));

        Recorder init = new Recorder();
        TestSupport.initGame(init);
        assertTrue(WelretiaSDK.getInstance().isSupport("login"));
        WelretiaSDK.getInstance().login();
        // Login reaches the default user, which reports its guest user at once.
        assertEquals("onInitialized", init.await(2));

        WelretiaSDK.getInstance().exit();
        assertEquals("Exit Test", TestSupport.latestDialogTitle());
        TestSupport.clickLatestDialog(BUTTON_NEGATIVE); // Cancel: the game goes on
        WelretiaSDK.getInstance().exit();
        // Confirming the exit dialog ends the process, which assertExits checks.
        TestSupport.assertExits(() -> TestSupport.clickLatestDialog(BUTTON_POSITIVE));
    }
}
