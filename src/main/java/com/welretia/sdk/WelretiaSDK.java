/*
 * Gives a game one entry point for init, login, payment, orders, inventory, ads, sharing, customer
 * service and the privacy dialog, and hands each call to a plugin singleton. Most plugin callbacks
 * are posted again to the main thread before the game's listener sees them. The Application proxy
 * path runs first: onAppAttachBaseContext loads developInfo and metaData and builds the listener
 * classes named in metadata. Later application and Activity events fan out to those listeners and
 * to registered callbacks. Game init shows the privacy statement, then asks for permissions, then
 * runs initAll once; plugins then report back through onChannelInitialized, onChannelLogin and
 * onChannelInitializeFailed.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welretia.sdk.impl.WelretiaDefaultCSPhone;
import com.welretia.sdk.log.LogUtil;
import com.welretia.sdk.plugin.WelretiaAds;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.welretia.sdk.plugin.WelretiaDeliver;
import com.welretia.sdk.plugin.WelretiaFloatBall;
import com.welretia.sdk.plugin.WelretiaNotification;
import com.welretia.sdk.plugin.WelretiaOtherAds;
import com.welretia.sdk.plugin.WelretiaPay;
import com.welretia.sdk.plugin.WelretiaShare;
import com.welretia.sdk.plugin.WelretiaUser;
import com.welretia.sdk.server.WelretiaCommunication;
import com.welretia.sdk.server.WelretiaUtil;
import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.server.json.NewOrderData;
import com.welretia.sdk.utils.GUtils;
import com.welretia.sdk.utils.PermissionUtil;
import com.welretia.sdk.utils.PermissionsCheck;
import com.welretia.sdk.utils.dialog.PrivacyCheck;
import com.welretia.sdk.utils.dialog.ProtocalDialogCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Welretia SDK的单例实现类
 */
public class WelretiaSDK {

    public static final String TAG = "WelretiaSDK";

    /**
     * Created lazily by getInstance on the first call and then reused, so every field below is
     * shared by all callers in the process.
     */
    private static WelretiaSDK instance;
    // 渠道相关变量
    private int channel;
    /**
     * Filled only in onAppAttachBaseContext. Until then it is null, and every config getter below
     * falls back to its default value.
     */
    private SDKParams developInfo;
    /**
     * Application metadata loaded with developInfo in onAppAttachBaseContext. It names the proxy
     * and game listener classes to create.
     */
    private Bundle metaData;
    /**
     * Set by onAppAttachBaseContext and onAppCreate. getLogicChannel reads it, so a channel lookup
     * before either call passes null to SDKTools.
     */
    private Application application;
    /**
     * The game's current Activity. init sets it and switchActivity replaces it. It supplies the
     * device id for orders and hosts the privacy dialogs.
     */
    private Activity context;
    /**
     * Null until init runs in the main process. It is sent with every server order request.
     */
    private String clientId;
    /**
     * Within this class it is only read by isAdsEnabled and logged in initAll.
     */
    private boolean adsEnabled = true;
    /**
     * Holds the wrapper built in init, not the game's own listener. Calls through it are re-posted
     * to the main thread, and a success also fills cachedUserInfo. It stays null if init returned
     * early in a non-main process.
     */
    private IInitListener initListener;
    /**
     * Only read by the onPaid and onPayFailed channel callbacks. The pay methods take their own
     * listener and never touch this field.
     */
    private IPayListener payListener;
    /**
     * Only read by onQuery, and only on the success path.
     */
    private IQueryListener queryListener;
    // 缓存渠道的用户信息，当调用 switchActivity 因为无调用渠道 login，改为返回登录成功
    public UserInfo cachedUserInfo;
    // 广告来源模式，1、2 使用 OtherAds，其他使用 Welretia 广告
    public int TypeMode;
    // 是否已成功初始化渠道
    private boolean isInit = false;

    /**
     * The same logger instance is handed out by getLogUtil.
     */
    private LogUtil logUtil;
    private List<IApplicationListener> applicationListeners; // 代理 application 的监听
    private List<IActivityCallback> activityCallbacks; // activity 生命周期回调

    private Handler mainThreadHandler; // 主线程的handler
    /**
     * Guard counter for initAll. It goes from 0 to 1 on the first call and is never reset, so the
     * plugin set is initialised once per process.
     */
    private int initYet = 0;

    /**
     * Prefix added to listener class names in metadata that start with a dot.
     */
    private static final String DEFAULT_PKG_NAME = "com.welretia.sdk";
    private static final String APP_PROXY_NAME = "AT_APPLICATION_PROXY_NAME"; // application name of developer's
    private static final String APP_GAME_NAME = "AT_Game_Application"; // application name of game
    /**
     * Passed to SDKTools.getLogicChannel to find the logical channel entry.
     */
    private static final String LOGIC_CHANNEL_PREFIX = "atchannel_"; // 渠道标识键值的前缀

    /**
     * The Handler is bound to the main Looper, so posted runnables run on the UI thread whichever
     * thread first calls getInstance. This is the only place the field is assigned.
     */
    private WelretiaSDK() {
        logUtil = LogUtil.core();
        mainThreadHandler = new Handler(Looper.getMainLooper());
        activityCallbacks = new ArrayList<>(1);
        applicationListeners = new ArrayList<>(2);
    }

    /**
     * 初始化SDK
     *
     * @param context      游戏的入口Activity
     * @param initListener 初始化成功的回调接口
     */
    @SuppressWarnings("unused")
    public void init(Activity context, IInitListener initListener) {
        // Uses the configured AT_APPID as the client id. Before onAppAttachBaseContext has loaded
        // params, that is the literal fallback from getAppID.
        init(context, String.valueOf(getAppID()), initListener);
    }

    /**
     * 初始化SDK
     *
     * @param context      游戏的入口Activity
     * @param clientId     客户端 id
     * @param initListener 初始化成功的回调接口
     */
    public void init(final Activity context, String clientId, final IInitListener initListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".init()");
        // 只在主进程中初始化
        String curProcessName = GUtils.getProcessName(context);
        // In any other process it returns without storing the Activity or the listener and without
        // calling back. The caller gets no success or failure.
        if (!curProcessName.equals(context.getPackageName())) {
            return;
        }

        this.context = context;
        this.clientId = clientId;
        // Caching the user info inside the posted runnable means cachedUserInfo is set on the main
        // thread just before the game's listener runs. switchActivity can later replay it. The
        // failure path leaves the cache unchanged.
        this.initListener = new IInitListener() {
            @Override
            public void onInitialized(final UserInfo userInfo) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        cachedUserInfo = userInfo;
                        initListener.onInitialized(userInfo);
                    }
                });
            }

            @Override
            public void onInitializeFailed(final String message) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        initListener.onInitializeFailed(message);
                    }
                });
            }
        };

        // 弹出隐私协议，权限请求
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built inside runOnUiThread because it touches views. Passing false
                // here and true in PrivacyPolicy selects two modes of PrivacyCheck.
                PrivacyCheck privacyCheck = new PrivacyCheck(context);
                privacyCheck.privacyStatement(false, new ProtocalDialogCallback() {
                    @Override
                    public void okCallback() {
                        logUtil.progress("隐私声明回调正常");
                        // The permission request runs only after the privacy statement is
                        // accepted. Granted and denied both continue to initAll, so refusing
                        // permissions never blocks SDK init.
                        PermissionUtil.withPermission(context, context.getPackageName(),
                                PermissionsCheck.getPermissions(context), new PermissionUtil.PermissionRequestCallback() {
                                    @Override
                                    public void granted() {
                                        // 用户同意了 权限请求
                                        initAll();
                                    }

                                    @Override
                                    public void denied() {
                                        // 用户拒绝了 权限请求
                                        initAll();
                                    }
                                });
                    }

                    // Declining the privacy statement ends the process. The game's init listener
                    // is never called.
                    @Override
                    public void cancelCallback() {
                        // 用户不同意 隐私声明
                        System.exit(0);
                    }
                });
            }
        });
    }

    /**
     * A second init call shows the dialogs again, but this body is skipped because initYet is
     * already 1. Plugins are not initialised twice.
     */
    private void initAll() {
        if (initYet == 0) {
            initYet++;
            logUtil.e("adsEnabled:" + isAdsEnabled());
            // Posting runs every plugin init on the main thread, whichever thread delivered the
            // permission result.
            getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    logUtil.progress("Version => v4.1.8b20211220");
                    logUtil.progress("开始初始化所有插件");
                    // A throw in any plugin skips every plugin after it in this list. The
                    // exception is logged and reported to initListener as a failure.
                    try {
                        //analytics
                        WelretiaAnalytics.getInstance().init();
                        // user
                        WelretiaUser.getInstance().init();
                        // pay
                        WelretiaPay.getInstance().init();
                        // deliver
                        WelretiaDeliver.getInstance().init();
                        // OtherAds
                        WelretiaOtherAds.getInstance().Init();
                        // notification initNotification
                        WelretiaNotification.getInstance().init();
                        // Share
                        WelretiaShare.getInstance().init();
                        // FloatBall
                        WelretiaFloatBall.getInstance().init();//初始化悬浮窗

                    } catch (Exception e) {
                        // No success is reported from here. The game's onInitialized is reached
                        // only later, through onChannelLogin.
                        logUtil.exception("init() 出现异常", e);
                        // The failure goes through onChannelInitializeFailed to the wrapped
                        // initListener, which posts it to the main thread.
                        onChannelInitializeFailed(e.toString());
                    }
                }
            });
        }
    }

    /**
     * 切换主Activity
     * @param context  主Activity
     * @param initListener 初始化回调
     */
    @SuppressWarnings("unused")
    public void switchActivity(final Activity context, final IInitListener initListener) {
        // The same Activity as before skips all plugin work and replays cachedUserInfo. That value
        // is null if no channel login has happened yet.
        if (context == this.context) {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".switchActivity() cancel");
            getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    initListener.onInitialized(cachedUserInfo);
                }
            });
            return;
        }

        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".switchActivity()");
        // Replaced before the plugin inits below, so getContext returns the new Activity while
        // they run.
        this.context = context;
        logUtil.progress("Version => v4.1.8b20211220");
        logUtil.progress("切换Activity");
        // Only analytics, pay, deliver and OtherAds are re-initialised for the new Activity. User,
        // notification, share and float ball keep their state from the first init. If one of these
        // throws, the listener is told of the failure.
        try {
            //analytics
            WelretiaAnalytics.getInstance().init();
            // pay
            WelretiaPay.getInstance().init();
            // deliver
            WelretiaDeliver.getInstance().init();
            // OtherAds
            WelretiaOtherAds.getInstance().Init();
            // Success passes the cached user from the first login rather than a new login result.
            getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    initListener.onInitialized(cachedUserInfo);
                }
            });
        } catch (Exception e) {
            logUtil.exception("switchActivity() 出现异常", e);
            getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    initListener.onInitializeFailed(e.toString());
                }
            });
        }
    }


    /**
     * @param callback 关联渠道跟游戏相关的各种活动、生命周期回调
     */
    public void setActivityCallback(IActivityCallback callback) {
        // Duplicates (by equals) and null are ignored. Nothing in this class removes a callback,
        // so it keeps receiving lifecycle events for the life of the singleton.
        if (!this.activityCallbacks.contains(callback) && callback != null) {
            this.activityCallbacks.add(callback);
        }
    }


    /**
     * 调用支付功能
     *
     * @param data     调用支付需要的支付数据
     * @param payListener 支付结果回调接口
     */
    public void pay(PayParams data, final IPayListener payListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".pay(PayParams, IPayListener)");
        // When AT_PAY2ADS is true, no plugin or server is contacted. The listener is called at
        // once on the caller's thread, with a PayResult built from the request's product id, CP
        // order id, name and extension.
        if (getPay2Ads()) {
            payListener.onPaid(new PayResult(data.getProductId(), data.getCpOrderId(), data.getProductName(), data.getExtension()));
            return;
        }
        // The plugin's results are posted to the main thread before the game's listener runs.
        WelretiaPay.getInstance().pay(data, new IPayListener() {
            @Override
            public void onPaid(final PayResult payResult) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        payListener.onPaid(payResult);
                    }
                });
            }


            @Override
            public void onPayFailed(final String message) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        payListener.onPayFailed(message);
                    }
                });
            }
        });
    }

    /**
     * 只向服务器创建订单，不调用渠道支付功能
     *
     * @param payParams 订单信息
     * @param payListener 支付结果回调接口
     */
    private void simulateNewOrder(final PayParams payParams, final IPayListener payListener) {
        // This changes the caller's PayParams object in place. The PayResult returned on success
        // therefore carries "paid order" as its extension.
        payParams.setExtension("paid order");
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".newOrder()");
        // Channel 0 is sent here, while newOrder sends getCurrChannel. The server order id is
        // generated fresh and is separate from the CP order id inside payParams.
        WelretiaCommunication.getInstance().newOrder(payParams, clientId,
                WelretiaUtil.generateOrderId(), 0, GUtils.getDeviceID(context),
                new INewOrderListener() {
                    @Override
                    public void onFailure(final String message) {
                        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server's message is dropped and the game always receives the
                                // fixed text "simulate false".
                                payListener.onPayFailed("simulate false");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(NewOrderData newOrderData) {
                        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The success result is built from the request, not from
                                // newOrderData.
                                payListener.onPaid(new PayResult(payParams.getProductId(),
                                        payParams.getCpOrderId(), payParams.getProductName(), payParams.getExtension()));
                            }
                        });
                    }
                });
    }

    /**
     * 按计费代码发起支付
     *
     * @param productId 计费代码
     * @param userId    游戏中的用户id
     * @param payListener     支付结果回调接口
     */
    public void pay(String productId, String userId, final IPayListener payListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".pay(String, String, IPayListener)");
        if (getPay2Ads()) {
            // In AT_PAY2ADS mode it builds a PayParams from fixed placeholder texts, the user id
            // and a newly generated order id. simulateNewOrder then sends a server order instead
            // of a channel payment. Unlike the PayParams overload, the result arrives
            // asynchronously.
            simulateNewOrder(new PayParams(productId, "ProductName here", "Description here",
                    "1", userId, WelretiaUtil.generateOrderId(),""), payListener);
            return;
        }

        // The plugin's results are posted to the main thread, as in the other pay overload.
        WelretiaPay.getInstance().pay(productId, userId, new IPayListener() {
            @Override
            public void onPaid(final PayResult payResult) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        payListener.onPaid(payResult);
                    }
                });
            }

            @Override
            public void onPayFailed(final String message) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        payListener.onPayFailed(message);
                    }
                });
            }
        });
    }

    /**
     * 通过函数名,调用当前渠道是否有该函数实现
     *
     * @param method 函数名
     */
    public boolean isSupport(String method) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".isSupport(" + method + ")");
        // The answer comes only from the user plugin, whatever plugin would serve the method.
        return WelretiaUser.getInstance().isSupport(method);
    }

    // 调用渠道的扩展方法
    public void extMethod() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".extMethod()");
        WelretiaUser.getInstance().extMethodOne();
    }


    public void login() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".login()");
        // Calls before onChannelInitialized has set isInit are dropped without any callback.
        if (!isInit) return;
        WelretiaUser.getInstance().login();

    }

    public void exit() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".exit()");
        // There is no isInit check here, unlike login.
        WelretiaUser.getInstance().exit();
    }

    /**
     * 消耗已购买的商品
     */
    public void consumePurchase(String productId, final String orderId, final IConsumeListener listener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".consume(productId)");
        // Delegates with an empty extension.
        consumePurchase(productId, "", orderId, listener);
    }

    /**
     * 消耗已购买的商品，附带 extension
     */
    public void consumePurchase(String productId, String extension, final String orderId, final IConsumeListener listener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".consume(productId, extension)");
        // The deliver plugin's outcome is posted to the main thread before the game's listener
        // runs.
        WelretiaDeliver.getInstance().consumePurchase(productId, extension, orderId, new IConsumeListener() {
            @Override
            public void onFailure(final String message) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(message);
                    }
                });
            }

            @Override
            public void onSuccess() {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 查询用户已购买的计费代码
     */
    public void queryInventory(String userId, List<String> productIds, final IQueryListener listener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".queryInventory()");
        // Both outcomes are re-posted to the main thread, so the game's listener never runs on the
        // plugin's thread.
        WelretiaDeliver.getInstance().queryInventory(userId, productIds, new IQueryListener() {

            @Override
            public void onFailure(final String message) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(message);
                    }
                });
            }

            @Override
            public void onSuccess(final Inventory inventory) {
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(inventory);
                    }
                });
            }
        });
    }

    /**
     * 游戏手动发出创建新订单请求
     */
    public void newOrder(PayParams payParams, final INewOrderListener listener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".newOrder()");
        // The device id is read from the stored Activity, so this depends on init having run. The
        // channel comes from AT_Channel, or 0 when it is absent.
        WelretiaCommunication.getInstance().newOrder(payParams, clientId,
                WelretiaUtil.generateOrderId(), getInstance().getCurrChannel(),
                GUtils.getDeviceID(context), new INewOrderListener() {

                    @Override
                    public void onFailure(final String message) {
                        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(message);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final NewOrderData newOrderData) {
                        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(newOrderData);
                            }
                        });
                    }
                });
    }

    public void bannerAd() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".bannerAd()");
        // The call goes to WelretiaAds whatever the TypeMode.
        WelretiaAds.getInstance().bannerAd();
    }

    public void interstitialAd() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".interstitialAd()");
        // TypeMode 1 and 2 take the same path, and the outcome of Eidos2 is ignored. Every other
        // value, including the default 0, uses WelretiaAds.
        switch (this.TypeMode) {
            case 1:
                WelretiaOtherAds.getInstance().Eidos2(new OnTuInitListener() {
                    @Override
                    public void onSucceed() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
                break;
            case 2:
                WelretiaOtherAds.getInstance().Eidos2(new OnTuInitListener() {
                    @Override
                    public void onSucceed() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
                break;
            default:
                WelretiaAds.getInstance().interstitialAds();
                break;
        }
    }

    public void rewardedVideoAd(final IAdsListener adsListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".rewardedVideoAd()");
        // In modes 1 and 2 the game's adsListener goes straight to Eidos3 without re-posting, so
        // its thread is whatever WelretiaOtherAds uses. Only the default branch wraps it for the
        // main thread.
        switch (this.TypeMode) {
            case 1:
                WelretiaOtherAds.getInstance().Eidos3(new OnTuInitListener() {
                    @Override
                    public void onSucceed() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }, adsListener);
                break;
            case 2:

                WelretiaOtherAds.getInstance().Eidos3(new OnTuInitListener() {
                    @Override
                    public void onSucceed() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }, adsListener);
                break;
            default:
                // Each ad event is posted to the main thread before it reaches the game's
                // listener.
                WelretiaAds.getInstance().rewardedVideoAds(new IAdsListener() {
                    @Override
                    public void onAdsLoaded() {
                        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                adsListener.onAdsLoaded();
                            }
                        });
                    }

                    @Override
                    public void onAdsComplete() {
                        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                adsListener.onAdsComplete();
                            }
                        });
                    }
                });
                break;
        }
    }

    public void iconAd() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".iconAd()");
        // Like bannerAd, this ignores TypeMode.
        WelretiaAds.getInstance().iconAds();
    }

    public void moreGame() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".moreGame()");
        // The notification plugin serves this, not the ads plugin.
        WelretiaNotification.getInstance().showMoregame();
    }

    public void ShareRegToQQ_WX() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".ShareRegToQQ_WX()");
        // Missing keys are only logged. Execution continues either way.
        if (developInfo == null || !developInfo.contains("QQ_APP_ID")) {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".QQ_APP_ID() 未打包，默认为空");
        }
        if (developInfo == null || !developInfo.contains("WX_APP_ID")) {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".WX_APP_ID() 未打包，默认为空");
        }
        // Both ids are null when params are not loaded. When developInfo exists but lacks a key,
        // getString is still called, so the value is whatever SDKParams returns for a missing key.
        // Both are passed on unchanged.
        final String QQ = developInfo != null ? developInfo.getString("QQ_APP_ID") : null;
        final String WX = developInfo != null ? developInfo.getString("WX_APP_ID") : null;

        logUtil.invocation(WelretiaSDK.class.getSimpleName() + " : QQ_APP_ID = " + QQ + " ,WX_APP_ID = " + WX);
        WelretiaShare.getInstance().ShareRegToQQ_WX(QQ, WX);
    }

    public void ShareToShow(final Activity activity, String shareID, final IShareUiListener iShareUiListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".ShareToShow()");
        // Passed straight through, and the listener is not re-posted to the main thread.
        WelretiaShare.getInstance().ShareToShow(activity, shareID, iShareUiListener);
    }

    public void CSContactInformationAPI(final ICSPhoneUiListener icsPhoneUiListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".CSContactInformationAPI()");
        final String isDebug;
        // IsDebug is passed as null when developInfo is missing or lacks the key.
        if (developInfo != null && developInfo.contains("IsDebug")) {
            isDebug = developInfo.getString("IsDebug");
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + " : IsDebug = " + isDebug);
        } else {
            isDebug = null;
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".IsDebug() 未打包，默认为空");
        }

        // Results are forwarded on whatever thread delivers them. Unlike most wrappers here, there
        // is no runOnMainThread.
        WelretiaDefaultCSPhone.getInstance().CSContactInformation(isDebug, new ICSPhoneUiListener() {
            @Override
            public void onSucceed(String url) {
                icsPhoneUiListener.onSucceed(url);
            }

            @Override
            public void onFailed() {
                icsPhoneUiListener.onFailed();
            }
        });
    }

    public void PrivacyPolicy() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".PrivacyPolicy()");
        // A no-op before init has stored an Activity.
        if (context == null) {
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrivacyCheck privacyCheck = new PrivacyCheck(context);
                // Both callbacks are empty, so neither button changes state. The init dialog, by
                // contrast, exits the process on cancel.
                privacyCheck.privacyStatement(true, new ProtocalDialogCallback() {
                    @Override
                    public void okCallback() {

                    }

                    @Override
                    public void cancelCallback() {

                    }
                });
            }
        });
    }

    // 渠道相关回调
    public void onChannelInitialized() {
        logUtil.progress("onChannelInitialized()");
        // This is the only place isInit is set, so login() starts working from here on. A login is
        // started right away.
        isInit = true;
        WelretiaUser.getInstance().login();
    }

    public void onChannelLogin(UserInfo userInfo) {
        logUtil.progress("onChannelLogin(" + userInfo + ")");
        if (initListener != null) {
            // This is the wrapped listener, so the user is cached and the game is notified on the
            // main thread. Analytics then gets the channel number as a string together with the
            // user id.
            initListener.onInitialized(userInfo);
            WelretiaAnalytics.getInstance().login("" + getCurrChannel(), userInfo.getUserId());
        }
    }

    public void onChannelInitializeFailed(String message) {
        logUtil.progress("onChannelInitializeFailed(" + message + ")");
        if (initListener != null) {
            // Goes through the wrapped listener, so the game hears of the failure on the main
            // thread.
            initListener.onInitializeFailed(message);
        }
    }

    /**
     * The cost argument is unused. The result goes directly, on the calling thread, to the
     * listener from setPayListener, if one is set.
     */
    public void onPaid(PayResult result, double cost) {
        if (payListener != null) {
            payListener.onPaid(result);
        }
    }

    public void onPayFailed(String message) {
        if (payListener != null) {
            payListener.onPayFailed(message);
        }
    }

    /**
     * There is no failure counterpart, so only successful queries reach queryListener.
     */
    public void onQuery(final Inventory inventory) {
        if (queryListener != null) {
            queryListener.onSuccess(inventory);
        }
    }


    /**
     * 获取 WelretiaSDK 的唯一实例对象
     */
    public static WelretiaSDK getInstance() {
        // The first call creates the instance. Every later call returns that same object.
        if (instance == null) {
            instance = new WelretiaSDK();
        }
        return instance;
    }

    public Handler getHandler() {
        return mainThreadHandler;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }


    public Bundle getMetaData() {
        return this.metaData;
    }

    /**
     * 获取当前的逻辑渠道 id
     */
    @SuppressWarnings("unused")
    public int getLogicChannel() {
        // Only a positive channel is cached. A result of 0 repeats the lookup on each call. For
        // example, a lookup that yields "12" stores 12, and later calls return it directly. A
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (channel > 0) return channel;

        String chStr = SDKTools.getLogicChannel(this.application, LOGIC_CHANNEL_PREFIX);
        if (!TextUtils.isEmpty(chStr)) {
            channel = Integer.valueOf(chStr);
        } else {
            channel = 0;
        }

        return channel;
    }

    /**
     * 获取当前使用的渠道
     */
    public int getCurrChannel() {
        // Returns 0 when params are missing or lack AT_Channel.
        if (developInfo != null && developInfo.contains("AT_Channel")) {
            return developInfo.getInt("AT_Channel");
        } else {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".getCurrChannel() 未打包，使用默认渠道号 -> 0");
            return 0;
        }
    }

    /**
     * 获取当前使用的 AppID
     */
    public String getAppID() {
        // Returns the literal "YOUR_AT_APPID" when the key is absent, and init(Activity,
        // IInitListener) then uses that as the client id.
        if (developInfo != null && developInfo.contains("AT_APPID")) {
            return developInfo.getString("AT_APPID");
        } else {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".getAppID() 未打包，使用默认APPID -> YOUR_AT_APPID");
            return "YOUR_AT_APPID";
        }
    }

    public String getAppKey() {
        // Returns an empty string rather than null when the key is absent.
        if (developInfo != null && developInfo.contains("AT_APPKEY")) {
            return developInfo.getString("AT_APPKEY");
        } else {
            return "";
        }
    }

    /**
     * 不走任何计费，假支付状态
     */
    public boolean getPay2Ads() {
        // Returns false when the key is absent. When it returns true, both pay overloads skip the
        // real payment plugin.
        if (developInfo != null && developInfo.contains("AT_PAY2ADS")) {
            return developInfo.getBoolean("AT_PAY2ADS");
        } else {
            return false;
        }
    }

    /**
     * 自定义发起数据分析的服务器路径，用于定制 Data Analytics 功能
     */
    public String getAnalyticsURL() {
        // Returns null when the key is absent.
        if (developInfo != null && developInfo.contains("AT_ANALYTICS_URL")) {
            return developInfo.getString("AT_ANALYTICS_URL");
        } else {
            return null;
        }
    }

    /**
     * 是否显示SDK的闪屏；
     */
    public boolean isSDKShowSplash() {
        // Only the string "true", in any letter case, gives true. "1", "yes" or a missing key all
        // give false.
        if (developInfo != null && developInfo.contains("AT_SDK_SHOW_SPLASH")) {
            String show = developInfo.getString("AT_SDK_SHOW_SPLASH");
            //判断参数是否为true
            return "true".equalsIgnoreCase(show);
        } else {
            return false;
        }
    }

    public String getSDKVersionCode() {
        // Returns an empty string when the key is absent.
        if (developInfo != null && developInfo.contains("AT_SDK_VERSION_CODE")) {
            return developInfo.getString("AT_SDK_VERSION_CODE");
        } else {
            return "";
        }
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Android calls attachBaseContext before onCreate, so the listeners built in
     * onAppAttachBaseContext already exist when onProxyCreate is sent.
     */
    public void onAppCreate(Application application) {
        this.application = application;
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyCreate();
        }
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        this.application = application;
        // Clearing first means a repeated attach rebuilds the list instead of adding duplicate
        // listeners.
        applicationListeners.clear();

        // 加载插件的配置信息
        PluginFactory.getInstance().loadPluginInfo(context);
        // The only place developInfo and metaData are assigned. Every config getter depends on
        // this having run.
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        metaData = PluginFactory.getInstance().getMetaData(context);

        // Proxy listeners are added before the game listener, and every fan-out below follows this
        // order.
        if (metaData.containsKey(APP_PROXY_NAME)) {
            String proxyAppNames = metaData.getString(APP_PROXY_NAME);
            // A comma-separated list in which empty entries are skipped. For example "a.B,,.C"
            // gives two listeners: a.B and com.welretia.sdk.C.
            String[] proxyApps = proxyAppNames.split(",");
            for (String proxy : proxyApps) {
                if (!TextUtils.isEmpty(proxy)) {
                    logUtil.progress("添加新的 proxy application listener -> " + proxy);
                    IApplicationListener listener = newApplicationInstance(application, proxy);
                    if (listener != null) {
                        applicationListeners.add(listener);
                    }
                }
            }
        }
        // The game listener is logged only when it is created successfully, unlike the proxy
        // listeners above.
        if (metaData.containsKey(APP_GAME_NAME)) {
            String gameAppName = metaData.getString(APP_GAME_NAME);
            IApplicationListener listener = newApplicationInstance(application, gameAppName);
            if (listener != null) {
                logUtil.progress("添加新的 game application listener -> " + gameAppName);
                applicationListeners.add(listener);
            }
        }

        // Each listener gets attachBaseContext only after the whole list has been built.
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyAttachBaseContext(context);
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        // Forwards the new configuration to each listener in the order they were added.
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        for (IApplicationListener lis : applicationListeners) {
            // Forwards the terminate call to each listener in the same order.
            lis.onTerminate();
        }
    }

    private IApplicationListener newApplicationInstance(Application application, String proxyAppName) {
        // Null or empty names produce no listener, and the caller skips it.
        if (proxyAppName == null || SDKTools.isNullOrEmpty(proxyAppName)) {
            return null;
        }
        // A leading dot is resolved against the SDK package. For example ".MyApp" becomes
        // "com.welretia.sdk.MyApp".
        if(proxyAppName.startsWith(".")){
            proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
        }
        try {
            // The class needs an accessible no-argument constructor. The three caught failures
            // print a stack trace and return null. A class that does not implement
            // IApplicationListener makes the cast throw ClassCastException, which is not caught
            // here.
            Class clazz = Class.forName(proxyAppName);
            return (IApplicationListener)clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Because the Handler is set in the constructor, this posts even when already on the main
     * thread. The runnable runs on a later loop turn rather than inline.
     */
    public void runOnMainThread(Runnable runnable) {
        if(mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        }else if(context != null){
            context.runOnUiThread(runnable);
        }else{
            logUtil.error("runOnMainThread 出错，mainThreadHandler和context均为null!");
        }
    }

    /**
     * 获取游戏的【依附】Activity的context对象
     */
    public Activity getContext() {
        // Null until init runs. After switchActivity it is the newest Activity.
        return context;
    }


    public void onCreate() {
        logUtil.invocation("onCreate()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                // Callbacks run in the order they were registered with setActivityCallback.
                callback.onCreate();
            }
        }
    }

    public void onStart() {
        logUtil.invocation("onStart()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                callback.onStart();
            }
        }
    }

    public void onPause() {
        logUtil.invocation("onPause()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                callback.onPause();
            }
        }
    }

    public void onResume() {
        logUtil.invocation("onResume()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                callback.onResume();
            }
        }
    }

    public void onNewIntent(Intent newIntent) {
        logUtil.invocation("onNewIntent()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                callback.onNewIntent(newIntent);
            }
        }
    }

    public void onStop() {
        logUtil.invocation("onStop()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                callback.onStop();
            }
        }
    }

    public void onDestroy() {
        logUtil.invocation("onDestroy");
        // Analytics logout happens before any registered callback receives onDestroy.
        WelretiaAnalytics.getInstance().logout();
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                callback.onDestroy();
            }
        }
    }

    public void onRestart() {
        logUtil.invocation("onRestart()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                callback.onRestart();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        logUtil.invocation("onConfigurationChanged()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        logUtil.invocation("onRequestPermissionResult()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                // Passes the permission arrays unchanged to every registered callback.
                callback.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logUtil.invocation("onActivityResult()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                // Every callback sees every result. Filtering by requestCode is left to each
                // callback.
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        logUtil.invocation("onBackPressed()");
        if(activityCallbacks != null){
            for (IActivityCallback callback : activityCallbacks){
                // Every callback is notified; none of them can stop the others from receiving the
                // event.
                callback.onBackPressed();
            }
        }
    }


    public String getClientId() {
        // Null until init runs in the main process.
        return clientId;
    }

    public void setPayListener(IPayListener payListener) {
        // Affects only onPaid and onPayFailed, not the listeners passed to the pay methods.
        this.payListener = payListener;
    }

    public void setQueryListener(IQueryListener queryListener) {
        // Used only by onQuery, not by queryInventory, which takes its own listener.
        this.queryListener = queryListener;
    }

    // 是否开启广告
    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        // Within this class the flag is only reported by isAdsEnabled; the ad methods do not check
        // it.
        this.adsEnabled = adsEnabled;
    }

    public LogUtil getLogUtil() {
        return logUtil;
    }
}
