/*
 * Runs the SDK under Robolectric as Android would, checking the packaged developer config, the
 * order of application listener calls and the logic channel read from the APK. The SDK and the
 * recorder are static singletons, so each test tears them down so the next one starts clean.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The application as Android runs it: packaged config, application listeners, logic channel.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Static state outlives a single test; without this reset, recorded calls and SDK state would
     * leak into the next test.
     */
    @After
    public void tearDown() {
        AppListenerRecorder.calls.clear();
        TestSupport.resetSdk();
    }

    @Test
    public void applicationListenersFollowTheApplicationProxiesFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the meta-data in Robolectric's package manager so the application reads these
        // values as if they came from the manifest.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // A relative name, an empty entry and an unknown class: the expected calls below show the
        // relative name resolving in com.welretia.sdk, while the other two entries are skipped
        // without failing.
        metaData.putString("AT_APPLICATION_PROXY_NAME", ".AppListenerRecorder,,com.welretia.sdk.NoSuchApplication");
        metaData.putString("AT_Game_Application", "com.welretia.sdk.AppListenerRecorder$Game");

        // Packages a developer config and returns the running application, whose attach and create
        // have already reached both listeners.
        WelretiaApplication packaged = TestSupport.packaged("developer_config.properties", "AT_APPID=game42\nAT_Channel=7\n");
        packaged.onConfigurationChanged(new Configuration());
        packaged.onTerminate();

        // For each event the channel's proxy listener runs before the game's own listener.
        assertEquals(Arrays.asList("AppListenerRecorder attach", "Game attach", "AppListenerRecorder create", "Game create",
                "AppListenerRecorder configuration", "Game configuration", "AppListenerRecorder terminate", "Game terminate"),
                AppListenerRecorder.calls);
        assertEquals("game42", WelretiaSDK.getInstance().getAppID());
        // AT_Channel is stored as text in the config and read back as the int 7.
        assertEquals(7, WelretiaSDK.getInstance().getCurrChannel());
        // The SDK exposes the AT_SERVER_DOMAIN value from the test app's manifest meta-data.
        assertEquals("http://127.0.0.1:8087", WelretiaSDK.getInstance().getMetaData().getString("AT_SERVER_DOMAIN"));
    }

    @Test
    public void theShippedConfigIsUnpackaged() {
        // With nothing packaged by the test, the assets shipped with the test app give app id
        // demo_app and channel 0.
        assertEquals("demo_app", WelretiaSDK.getInstance().getAppID());
        assertEquals(0, WelretiaSDK.getInstance().getCurrChannel());
    }

    @Test
    public void logicChannelIsReadFromTheApk() throws Exception {
        // The test APK has no META-INF/atchannel_ entry, so the channel reads as 0.
        assertEquals(0, WelretiaSDK.getInstance().getLogicChannel());

        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // An empty entry: only its name counts, and the text after "META-INF/atchannel_" is
            // the channel, here 7.
            zip.putNextEntry(new ZipEntry("META-INF/atchannel_7"));
            zip.closeEntry();
        }
        // Points the app at the temporary zip, so getLogicChannel scans it instead of the real
        // APK.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        assertEquals(7, WelretiaSDK.getInstance().getLogicChannel());
    }
}
