package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.IDeliver;
import com.welretia.sdk.IQueryListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultDeliver;

import java.util.List;

/**
 * Facade over plugin 8, falling back to WelretiaDefaultDeliver, so deliverPlugin is non-null once
 * init has run.
 */
public class WelretiaDeliver {

    private static WelretiaDeliver instance;

    private IDeliver deliverPlugin;

    private WelretiaDeliver() {
    }

    public static WelretiaDeliver getInstance() {
        if (instance == null) {
            instance = new WelretiaDeliver();
        }
        return instance;
    }

    public void init() {
        deliverPlugin = (IDeliver) PluginFactory.getInstance().initPlugin(IDeliver.PLUGIN_TYPE);

        //初始化失败时，给用户提供默认的补单插件
        if (deliverPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认补单插件: " + "WelretiaDefaultDeliver");
            deliverPlugin = new WelretiaDefaultDeliver();
        }
    }

    /**
     * Before init the call is dropped and listener is never invoked. WelretiaPay.pay then never
     * reports a result.
     */
    public void queryInventory(String userId, List<String> productIds, IQueryListener listener) {
        if (deliverPlugin != null) {
            deliverPlugin.queryInventory(userId, productIds, listener);
        }
    }

    /**
     * Same rule as queryInventory: the call is silently skipped before init.
     */
    public void consumePurchase(String productId, String extension, String orderId, IConsumeListener listener){
        if (deliverPlugin != null) {
            deliverPlugin.consumePurchase(productId, extension, orderId, listener);
        }
    }
}
