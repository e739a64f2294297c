/*
 * Plays the splash screen's consent step. launchAndFadeIn starts SplashActivity, checks that no
 * dialog appears during the fade-in, then advances the main looper past it. One test accepts
 * consent and checks that MainActivity is started, the flag is stored and the next launch skips
 * the dialog. The other declines and checks that the app exits with status 0.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.welretia.sdk.server.testonly.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void tearDown() {
        TestSupport.resetSdk();
    }

    private static SplashActivity launchAndFadeIn() {
        // Remembering the latest dialog before launch lets the check below tell a new dialog from
        // one left by an earlier launch.
        Dialog before = ShadowDialog.getLatestDialog();
        // Calls create() only, so the fade-in has started but no main-looper time has passed yet.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertNotNull(splash.findViewById(R.id.at_splash_img));
        assertSame("nothing asked before the fade-in ends", before, ShadowDialog.getLatestDialog());
        // Three seconds of looper time covers the fade-in; on a first launch the consent dialog is
        // showing afterwards.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void consentIsAskedOnceThenTheGameOpens() {
        SplashActivity splash = launchAndFadeIn();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.positiveTextView).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Accepting stores isAnalysisInit in the userStatus preferences, and the second launch
        // below runs with it set.
        assertTrue(splash.getSharedPreferences("userStatus", 0).getBoolean("isAnalysisInit", false));

        SplashActivity again = launchAndFadeIn();
        // The latest dialog is still the first consent dialog, so the second launch showed none
        // and went straight to MainActivity.
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningConsentEndsTheApp() {
        launchAndFadeIn();
        // Clicking the decline button must end the process with System.exit(0), which assertExits
        // catches.
        TestSupport.assertExits(() -> ShadowDialog.getLatestDialog().findViewById(R.id.negativeButtonText).performClick());
    }
}
