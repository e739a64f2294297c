/*
 * Fetches ad switch settings from a remote service for the current app and channel. init resolves
 * the channel key, builds the request address and starts a background thread. The JSON reply sets
 * the banner, interstitial and rewarded video flags in ResultsBean, which ProxyManager reads to
 * gate ad calls. getSplashAdSwitch does the same with a second address and stores the reply's
 * openad value in the static splashAdSwitch. Both return before the reply arrives, so anything
 * read early still holds the earlier values.
 */
package com.welretia.sdk.utils.operation;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.constant.ChannelConstantEnum;
import com.welretia.sdk.utils.WelretiaHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;

public class SwitchManager {
    private static final String TAG = "SdkAdTypeSwitch";
    private final String UrlHead = "https://www.adconfig.example/cbc/API/get_game_ad_type_status.php?action=check_ad_status&app_udid=";
    private final String UrlChannel = "&channel_id=";
    private String url;

    /**
     * The format placeholders take the app id first, then the encoded channel key.
     */
    private String splashAdSwitchUrl = "https://www.adconfig.example/cbc/API/get_game_ad_openad_status.php?action=check_ad_status&app_udid=%s&channel_id=%s";
    /**
     * Stays "0" until a reply with status "1" carries an openad value; it is written from the
     * request thread.
     */
    public static String splashAdSwitch = "0";

    /**
     * The holder class creates the single instance on the first call, through class
     * initialization.
     */
    public static SwitchManager getInstance() {
        return SwitchManager.TuttiHolder.instance;
    }

    private static final class TuttiHolder {
        private static SwitchManager instance = new SwitchManager();
    }


    public void init() {
        getResults(getChannelName());
    }

    public void getSplashAdSwitch(){
        getSplashAdSwitchData();
    }

    /**
     * Channel ids 999 and 21 take their key from the app's manifest metadata via Utils. Any other
     * id is matched against ChannelConstantEnum, and the EMPTY entry's key is used when none
     * matches.
     */
    private String getChannelName(){
        int channelId = WelretiaSDK.getInstance().getCurrChannel();
        String channelKey = null;
        if (String.valueOf(channelId).equals("999") || String.valueOf(channelId).equals("21")) {
            channelKey = Utils.getChannelFromMeta(WelretiaSDK.getInstance().getContext());
        } else {
            channelKey = ChannelConstantEnum.EMPTY.getData().getAnalyticKey();
            for (ChannelConstantEnum c : ChannelConstantEnum.values()) {
                if (c.getData().getChannelId() == channelId) {
                    channelKey = c.getData().getAnalyticKey();
                    break;
                }
            }
        }
        Log.d(TAG,"广告开关初始化OK，渠道为"+channelKey);
        return channelKey;
    }

    private void getResults(String channel) {
        final String appID = WelretiaSDK.getInstance().getAppID();
        Log.d(TAG, "AppID为" + appID);
        url = null;
        try {
            // URLEncoder turns spaces into "+", which is then replaced with "%20"; for example,
            // "my channel" becomes "my%20channel".
            url = URLEncoder.encode(channel, "utf-8");
            url = url.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both requests share the url field, and each call rebuilds it from null.
        url = UrlHead + appID + UrlChannel + url;
        Log.d(TAG, "URL=" + url);
        // The thread reads its own copy, as the next request overwrites the shared field.
        final String requestUrl = url;

        new Thread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void run() {
                try {
                    String httpGetResults = WelretiaHttpUtils.httpGet(requestUrl);
                    Log.d(TAG, "httpGetResults=" + httpGetResults);
                    // Each missing key stops parsing at that level with a log entry and leaves the
                    // flags as they were; message and status are stored before data is checked.
                    if (httpGetResults != null && !Utils.isEmpty(httpGetResults)) {
                        HashMap<String, Object> hashMapMessage = Utils.jsonToMap(httpGetResults);
                        if (hashMapMessage.containsKey("message")) {
                            String message = Objects.requireNonNull(hashMapMessage.get("message")).toString();
                            ResultsBean.getInstance().setMessage(message);
                            if (hashMapMessage.containsKey("status")) {
                                String status = Objects.requireNonNull(hashMapMessage.get("status")).toString();
                                ResultsBean.getInstance().setStatus(status);
                                if (hashMapMessage.containsKey("data")) {
                                    // With status "1", each ad type is enabled only when its data
                                    // value equals the string "1"; any other status enables all
                                    // three.
                                    if (status.equals("1")) {
                                        HashMap<?, ?> hashMapData = (HashMap<?, ?>) Objects.requireNonNull(hashMapMessage.get("data"));
                                        ResultsBean.getInstance().getData().setBanner(Objects.equals(hashMapData.get("banner"), "1"));
                                        ResultsBean.getInstance().getData().setInterstitial(Objects.equals(hashMapData.get("interstitial"), "1"));
                                        ResultsBean.getInstance().getData().setRewardedVideo(Objects.equals(hashMapData.get("rewardedVideo"), "1"));
                                    }else{
                                        ResultsBean.getInstance().getData().setBanner(true);
                                        ResultsBean.getInstance().getData().setInterstitial(true);
                                        ResultsBean.getInstance().getData().setRewardedVideo(true);
                                    }
                                    Log.d(TAG,"resultsJsonToBean="+ResultsBean.getInstance().toString());
                                } else {
                                    Log.e(TAG, "json格式有问题，请确认格式是data");
                                }
                            } else {
                                Log.e(TAG, "json格式有问题，请确认格式是status");
                            }
                        } else {
                            Log.e(TAG, "json格式有问题，请确认格式是message");
                        }
                    } else {
                        Log.e(TAG, "访问服务器失败，请确认服务器能正常访问或访问链接没问题");
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getSplashAdSwitchData() {
        final String appID = WelretiaSDK.getInstance().getAppID();
        String channelName = getChannelName();
        Log.d(TAG, "AppID为" + appID);
        url = null;
        try {
            url = URLEncoder.encode(channelName, "utf-8");
            url = url.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        url = String.format(splashAdSwitchUrl, appID, url);
        Log.d(TAG, "URL=" + url);
        // The thread reads its own copy, as the next request overwrites the shared field.
        final String requestUrl = url;

        new Thread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void run() {
                try {
                    String httpGetResults = WelretiaHttpUtils.httpGet(requestUrl);
                    Log.d(TAG, "httpGetResults=" + httpGetResults);
                    if (httpGetResults != null && !Utils.isEmpty(httpGetResults)) {
                        HashMap<String, Object> hashMapMessage = Utils.jsonToMap(httpGetResults);
                        // Only status "1" with data holding openad changes splashAdSwitch; other
                        // statuses leave it untouched and log nothing.
                        if (hashMapMessage.containsKey("status")) {
                            String status = Objects.requireNonNull(hashMapMessage.get("status")).toString();
                            if(status.equals("1")) {
                                if (hashMapMessage.containsKey("data")) {
                                    HashMap<?, ?> hashMapData = (HashMap<?, ?>) Objects.requireNonNull(hashMapMessage.get("data"));
                                    if (hashMapData.containsKey("openad")) {
                                        // The value is stored as its string form, whatever type
                                        // the JSON parser produced.
                                        splashAdSwitch = hashMapData.get("openad").toString();
                                    }
                                }
                            }
                        } else {
                            Log.e(TAG, "json格式有问题，请确认格式是status");
                        }
                    } else {
                        Log.e(TAG, "访问服务器失败，请确认服务器能正常访问或访问链接没问题");
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
