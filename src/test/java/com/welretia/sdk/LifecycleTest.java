/*
 * Drives activities and a fragment through their lifecycle under Robolectric and checks, as one
 * ordered list of strings, which events reach RecordingCallback instances. Each test registers
 * callbacks, calls lifecycle methods directly or through an ActivityController, then compares the
 * shared calls list with the expected sequence. toBoth builds that expected list when two
 * callbacks are registered. tearDown resets the SDK singletons so that callbacks registered on the
 * WelretiaSDK singleton do not carry into the next test.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;

import com.welretia.sdk.server.testonly.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle events reach the callbacks registered with setActivityCallback, and a
 * LifecycleFragment's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    /**
     * Every RecordingCallback of a test shares this list, so events from several callbacks land in
     * one list in the order they were delivered.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        TestSupport.resetSdk();
    }

    /** Each event once for a, then for b. */
    private static List<String> toBoth(String... events) {
        // Example: toBoth("onCreate", "onStart") gives [a onCreate, b onCreate, a onStart, b
        // onStart].
        List<String> expected = new ArrayList<>();
        for (String event : events) {
            expected.add("a " + event);
            expected.add("b " + event);
        }
        return expected;
    }

    /**
     * Registers a, then b, then a again, then null. The expected lists hold each event once per
     * name, so the tests also check that the repeated a and the null add no extra entry.
     */
    private void registerTwoCallbacks() {
        RecordingCallback a = new RecordingCallback("a", calls);
        WelretiaSDK.getInstance().setActivityCallback(a);
        WelretiaSDK.getInstance().setActivityCallback(new RecordingCallback("b", calls));
        WelretiaSDK.getInstance().setActivityCallback(a);
        WelretiaSDK.getInstance().setActivityCallback(null);
    }

    @Test
    public void lifecycleActivityForwardsEveryEventInOrder() {
        registerTwoCallbacks();
        // setup() runs create, start and resume, which yield the first three expected events.
        ActivityController<LifecycleActivity> controller = Robolectric.buildActivity(LifecycleActivity.class).setup();
        LifecycleActivity game = controller.get();
        game.onNewIntent(new Intent());
        game.onConfigurationChanged(new Configuration());
        // The activity method is onRequestPermissionsResult, but the callback records
        // onRequestPermissionResult without the s, as in the expected lists.
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        game.onActivityResult(1, Activity.RESULT_OK, null);
        // restart() delivers onRestart followed by onStart. The activity is not resumed again, so
        // no onResume comes before the next pause.
        controller.pause().stop().restart();
        game.onBackPressed();
        controller.pause().stop().destroy();

        assertEquals(toBoth("onCreate", "onStart", "onResume", "onNewIntent", "onConfigurationChanged",
                "onRequestPermissionResult", "onActivityResult", "onPause", "onStop", "onRestart", "onStart",
                "onBackPressed", "onPause", "onStop", "onDestroy"), calls);
    }

    @Test
    public void demoActivityForwardsTheEventsItOverrides() {
        registerTwoCallbacks();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        // Here restart() is followed by resume(). The expected list has no onStop after onPause,
        // which holds MainActivity to forwarding only the events it overrides.
        controller.pause().stop().restart().resume();

        assertEquals(toBoth("onCreate", "onStart", "onResume", "onRequestPermissionResult", "onPause",
                "onRestart", "onStart", "onResume"), calls);
    }

    @Test
    public void lifecycleFragmentForwardsItsEvents() {
        ActivityController<LifecycleActivity> controller = Robolectric.buildActivity(LifecycleActivity.class).setup();
        // newInstance hands the callback to the fragment. No setActivityCallback call is made in
        // this test, so only f entries appear.
        Fragment fragment = LifecycleFragment.newInstance(new RecordingCallback("f", calls));
        // commitNow attaches the fragment synchronously, so onCreate through onResume are recorded
        // before the permission result call below.
        controller.get().getFragmentManager().beginTransaction().add(fragment, "lifecycle").commitNow();
        fragment.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();

        assertEquals(List.of("f onCreate", "f onCreateView", "f onStart", "f onResume", "f onRequestPermissionResult",
                "f onPause", "f onStop", "f onDestroy"), calls);
    }
}
