/*
 * Checks the SDK's facade calls as a game makes them after init, both with the built-in defaults
 * and with RecordingPlugin named as a channel plug-in. Default paths are observed through the test
 * dialogs they show, whose buttons the test clicks to pick an outcome, or through log lines.
 * Plug-in paths are observed through RecordingPlugin's static calls list. Tests that need a
 * plug-in or a developer setting call TestSupport.packaged before initGame, so the app is created
 * with those asset files.
 */
package com.welretia.sdk;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.welretia.sdk.TestSupport.clickLatestDialog;
import static com.welretia.sdk.TestSupport.latestDialogTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welretia.sdk.plugin.WelretiaFloatBall;
import com.welretia.sdk.plugin.WelretiaNotification;
import com.welretia.sdk.plugin.WelretiaOtherAds;
import com.welretia.sdk.utils.operation.ResultsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/**
 * The facades with and without channel plug-ins, from WelretiaSDK after init as a game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    @After
    public void tearDown() {
        // RecordingPlugin.calls is static, so it is cleared here along with the SDK reset to keep
        // one test's plug-in calls out of the next.
        RecordingPlugin.calls.clear();
        TestSupport.resetSdk();
    }

    private static boolean logged(String text) {
        // Searches every log line Robolectric captured for the text, so a message is found
        // whatever its tag or level.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void moreGameShowsTheDefaultNotification() {
        TestSupport.initGame();
        WelretiaSDK.getInstance().moreGame();
        assertEquals("Moregame Test", latestDialogTitle());
        assertTrue(WelretiaNotification.getInstance().isSupport("showMoregame"));
    }

    @Test
    public void iconAdShowsTheDefaultIconAd() {
        TestSupport.initGame();
        WelretiaSDK.getInstance().iconAd();
        assertEquals("Icon Ad Test", latestDialogTitle());
    }

    @Test
    public void extMethodReachesTheDefaultUser() {
        TestSupport.initGame();
        WelretiaSDK.getInstance().extMethod();
        assertTrue(logged("WelretiaDefaultUser.extMethodOne()"));
    }

    @Test
    public void defaultAdsShowTestDialogs() {
        TestSupport.initGame();
        assertEquals(0, WelretiaSDK.getInstance().TypeMode);
        WelretiaSDK.getInstance().bannerAd();
        assertEquals("Banner Ad Test", latestDialogTitle());
        WelretiaSDK.getInstance().interstitialAd();
        assertEquals("Interstitial Ad Test", latestDialogTitle());

        Recorder video = new Recorder();
        // After the negative-button click the recorder holds onAdsLoaded then onAdsComplete, in
        // that order, and nothing else.
        WelretiaSDK.getInstance().rewardedVideoAd(video);
        assertEquals("Video Ad Test", latestDialogTitle());
        clickLatestDialog(BUTTON_NEGATIVE); // COMPLETE
        assertEquals(Arrays.asList("onAdsLoaded", "onAdsComplete"), video.calls);
    }

    @Test
    public void adSwitchesLetAnAdsPluginThroughOrHoldItBack() throws Exception {
        // Plug-in type 7 names RecordingPlugin as the ads plug-in. Packaging before initGame puts
        // that config in the assets the new application is created with.
        TestSupport.packaged("plugin_config.properties", "7=com.welretia.sdk.RecordingPlugin");
        TestSupport.initGame();
        // Turning the banner switch off after init makes the SDK hold back bannerAd, while
        // interstitial and rewarded video still reach the plug-in. tearDown sets the switch back
        // to true.
        ResultsBean.getInstance().getData().setBanner(false);
        WelretiaSDK.getInstance().bannerAd();
        WelretiaSDK.getInstance().interstitialAd();
        WelretiaSDK.getInstance().rewardedVideoAd(new Recorder());
        assertEquals(Arrays.asList("interstitialAd", "rewardedVideoAd"), RecordingPlugin.calls);
    }

    @Test
    public void defaultOtherAdsFailInitAndShowTestDialogs() {
        TestSupport.initGame();
        Recorder init = new Recorder();
        // The same init recorder is passed to all three calls. After the one positive click it
        // holds a single onSucceed, so nothing else was reported to it at any point.
        WelretiaOtherAds.getInstance().Eidos1(init);
        assertEquals("SplashAds Test", latestDialogTitle());
        WelretiaOtherAds.getInstance().Eidos2(init);
        assertEquals("InterstitialAds Test", latestDialogTitle());
        WelretiaOtherAds.getInstance().Eidos3(init, new Recorder());
        assertEquals("VideoAds Test", latestDialogTitle());
        clickLatestDialog(BUTTON_POSITIVE); // COMPLETED
        assertEquals(Collections.singletonList("onSucceed"), init.calls);
    }

    @Test
    public void shareRegistersTheIdsAndReportsTheTestersChoice() throws Exception {
        // Two ids go in the developer config. The log line checked below shows both passed to
        // registration, wx first.
        TestSupport.packaged("developer_config.properties", "QQ_APP_ID=qq1\nWX_APP_ID=wx1\n");
        Activity game = TestSupport.initGame();
        WelretiaSDK.getInstance().ShareRegToQQ_WX();
        assertTrue(logged("ShareRegToQQ_WX(wx=wx1, qq=qq1)"));

        Recorder share = new Recorder();
        // Each ShareToShow call shows a test dialog. Positive answers onSucceed, and negative
        // answers onFailed with a message, both on the same recorder.
        WelretiaSDK.getInstance().ShareToShow(game, "11", share);
        assertEquals("Share Test", latestDialogTitle());
        clickLatestDialog(BUTTON_POSITIVE);
        WelretiaSDK.getInstance().ShareToShow(game, "12", share);
        clickLatestDialog(BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("onSucceed", "onFailed User choose onFailed callback"), share.calls);
    }

    @Test
    public void customerServiceWithoutPluginAsksTheTester() {
        TestSupport.initGame();
        Recorder cs = new Recorder();
        // Without a customer-service plug-in the SDK shows a test dialog. Positive gives onSucceed
        // with the contact text, and negative gives the no-argument onFailed.
        WelretiaSDK.getInstance().CSContactInformationAPI(cs);
        assertEquals("CSContactInformation Test", latestDialogTitle());
        clickLatestDialog(BUTTON_POSITIVE);
        WelretiaSDK.getInstance().CSContactInformationAPI(cs);
        clickLatestDialog(BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("onSucceed Email: support@contact.example\nQQ: 123456789", "onFailed"), cs.calls);
    }

    @Test
    public void customerServiceWithPluginFollowsIsDebug() throws Exception {
        // Plug-in type 12 names RecordingPlugin for customer service, with IsDebug set to 1 in the
        // developer config.
        TestSupport.packaged("plugin_config.properties", "12=com.welretia.sdk.RecordingPlugin",
                "developer_config.properties", "IsDebug=1");
        TestSupport.initGame();
        Recorder cs = new Recorder();
        // RecordingPlugin never calls the listener it is handed, so the answers recorded here come
        // from the SDK itself. No dialog is shown, as the last assertion checks.
        WelretiaSDK.getInstance().CSContactInformationAPI(cs);
        // Packages again with IsDebug=0 before the second call. The different answer expected
        // below relies on the setting being read again after the first call.
        TestSupport.packaged("plugin_config.properties", "12=com.welretia.sdk.RecordingPlugin",
                "developer_config.properties", "IsDebug=0");
        WelretiaSDK.getInstance().CSContactInformationAPI(cs);
        assertEquals(Arrays.asList("onSucceed Email: support@contact.example\nQQ: 123456789", "onFailed"), cs.calls);
        assertNull(latestDialogTitle());
    }

    @Test
    public void analyticsPluginHearsLoginPayLogoutAndEvents() throws Exception {
        // Type 5 names RecordingPlugin as the analytics plug-in. It should hear the init login,
        // the pay request, the event, and the logout on onDestroy.
        TestSupport.packaged("plugin_config.properties", "5=com.welretia.sdk.RecordingPlugin");
        Activity game = TestSupport.initGame();
        // The expected chargeRequest line shows cp-1 as the order id, 100golds in the
        // currency-type slot and 2.5 as the amount, all taken from these PayParams.
        WelretiaSDK.getInstance().pay(new PayParams("100golds", "100 Golds", "", "2.5", "role1", "cp-1", ""), new Recorder());
        EventUpload.getInstance().tuttiEventUpload("level_up", "to 3");
        WelretiaSDK.getInstance().onDestroy();

        // The expected login line is "0" followed by the user id cached at init. The event's
        // remark string arrives as a one-entry map, printed as {key=value}.
        String userId = WelretiaSDK.getInstance().cachedUserInfo.getUserId();
        assertEquals(Arrays.asList("login 0 " + userId, "chargeRequest cp-1 100golds 2.5", "event level_up {备注=to 3}", "logout"),
                RecordingPlugin.calls);
    }

    @Test
    public void withoutAnalyticsPluginEveryCallIsSilent() {
        TestSupport.initGame();
        WelretiaSDK.getInstance().pay(new PayParams("100golds", "100 Golds", "", "2.5", "role1", "cp-1", ""), new Recorder());
        EventUpload.getInstance().tuttiEventUpload("level_up", "to 3");
        WelretiaSDK.getInstance().onDestroy();
    }

    @Test
    public void floatBallReachesTheDefault() {
        Activity game = TestSupport.initGame();
        // With no float-ball plug-in, both calls reach the default implementation, which is
        // observed through its log lines.
        WelretiaFloatBall.getInstance().initFloatBall(game);
        WelretiaFloatBall.getInstance().showFloatBall("token", "name", "id", "icon");
        assertTrue(logged("WelretiaDefaultFloatBall.InitFloatBall()"));
        assertTrue(logged("WelretiaDefaultFloatBall.ShowFloatBall()"));
    }
}
