/*
 * Exercises PermissionUtil.withPermission against a Robolectric activity, playing the user's
 * answer to each permission request. ask passes a set of permissions and records the granted or
 * denied callback in answers. answer reads the last request the shadow activity saw and feeds
 * results back through onRequestPermissionsResult. The tests cover permissions already held, the
 * 48-hour hold-off after a denial, and reading permission groups from a packaged properties file.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.welretia.sdk.utils.PermissionUtil;
import com.welretia.sdk.utils.PermissionsCheck;
import com.welretia.sdk.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    private final List<String> answers = new ArrayList<>();
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh activity.
     * tearDown still resets static SDK state, such as PermissionUtil's hook flag.
     */
    private final Activity game = Robolectric.buildActivity(LifecycleActivity.class).setup().get();

    @After
    public void tearDown() {
        TestSupport.resetSdk();
    }

    private void ask(String... permissions) {
        Map<String, String> map = new HashMap<>();
        for (String permission : permissions) {
            // Each permission doubles as its own value here; the tests check only which keys are
            // requested.
            map.put(permission, permission);
        }
        PermissionUtil.withPermission(game, game.getPackageName(), map, new PermissionUtil.PermissionRequestCallback() {
            @Override
            public void granted() {
                answers.add("granted");
            }

            @Override
            public void denied() {
                answers.add("denied");
            }
        });
    }

    /** The user's answer, delivered as the system does: the request is over, then the result. */
    private void answer(int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        // Clears the framework flag that marks a request as still pending, as a real result
        // dispatch would. Without this, a later request in the same test would be treated as
        // overlapping this one.
        ReflectionHelpers.setField(game, "mHasCurrentPermissionsRequest", false);
        // Results line up by index with request.requestedPermissions, so the number of ints passed
        // must match the permissions actually requested.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void grantedAtOnceWhenHeldOrWhenTheUserAllows() {
        shadowOf(game.getApplication()).grantPermissions(PHONE);
        ask(PHONE);
        // Null means withPermission made no request at all for a permission already held, and
        // answered granted directly.
        assertNull(shadowOf(game).getLastRequestedPermission());

        ask(PHONE, LOCATION);
        // Only LOCATION is requested: PHONE is already held, so only missing permissions reach the
        // system.
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions));
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("granted", "granted"), answers);
    }

    @Test
    public void everyConfiguredPermissionOfAGroupIsAsked() throws Exception {
        String coarse = "android.permission.ACCESS_COARSE_LOCATION";
        // The file name is used as spelled. Both entries belong to the location group and come
        // back mapped to the same label.
        Map<String, String> permissions = PermissionsCheck.getPermissions(TestSupport.packaged(
                "permissonsConfig.properties", "fine=" + LOCATION + "\ncoarse=" + coarse + "\n"));
        Map<String, String> expected = new HashMap<>();
        expected.put(LOCATION, "位置");
        expected.put(coarse, "位置");
        assertEquals(expected, permissions);
    }

    @Test
    public void deniedAndNotAskedAgainWithin48Hours() {
        ask(PHONE, LOCATION);
        // One denial among the results is enough for the whole request to answer denied.
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest first = shadowOf(game).getLastRequestedPermission();

        ask(PHONE, LOCATION);
        // The same request object means no new request was made: within the hold-off,
        // withPermission answers denied without asking.
        assertSame(first, shadowOf(game).getLastRequestedPermission());
        assertEquals(Arrays.asList("denied", "denied"), answers);

        // Moves the stored request time back 49 hours, which is 176,400,000 ms. That is past the
        // 48-hour limit of 172,800,000 ms, so the next ask asks again.
        SharedPreferencesUtil.setLong(game, "applyPermissionTime", System.currentTimeMillis() - 49L * 60 * 60 * 1000);
        ask(PHONE, LOCATION);
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("denied", "denied", "granted"), answers);
    }
}
