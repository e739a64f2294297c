/*
 * Runs the app end to end under Robolectric: the manifest's application class, the splash screen
 * and its privacy dialog, then MainActivity built from the intent the splash screen started. The
 * test passes once the main screen's data view shows the text of a completed SDK init.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welretia.sdk.server.testonly.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does and plays the user: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        TestSupport.resetSdk();
    }

    @Test
    public void startsToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class the manifest names, so this checks that
        // WelretiaApplication is the one in use.
        assertTrue(app instanceof WelretiaApplication);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the 2 s fade-in

        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.positiveTextView).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();

        // Granting these before MainActivity is built lets it start without a permission request
        // that no one would answer.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Builds MainActivity from the splash's intent, as Android would start it, so any extras
        // the splash passed reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView dataView = main.findViewById(R.id.dataView);
        // Init can finish on a background thread, so the looper is driven until the view has text,
        // within TestSupport.await's 15-second limit.
        TestSupport.await(() -> dataView.getText().length() > 0);

        System.out.println("Main screen shows: " + dataView.getText());
        assertTrue(dataView.getText().toString().startsWith("Initialized with userInfo: UserInfo(userId="));
    }
}
