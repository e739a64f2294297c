/*
 * Starts payments through the plugin loaded for IPay.PLUGIN_TYPE. Before that it registers the
 * caller's listener with WelretiaSDK and reports the charge request to WelretiaAnalytics. A second
 * entry takes only a product id and builds PayParams itself. When the current channel is 0 it uses
 * fixed placeholder values. Otherwise it asks WelretiaDeliver.queryInventory for that product and
 * pays with the returned price, title and description, or reports failure to the listener. Both
 * entries return silently before init.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IPay;
import com.welretia.sdk.IPayListener;
import com.welretia.sdk.IQueryListener;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultPay;
import com.welretia.sdk.server.WelretiaUtil;
import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.server.json.ProductInfo;

import java.util.Collections;
import java.util.List;

/**
 * Facade over plugin 2, falling back to WelretiaDefaultPay.
 */
public class WelretiaPay {
    private static WelretiaPay instance;
    private IPay payPlugin;
    private WelretiaPay() {
    }

    public static WelretiaPay getInstance() {
        if (instance == null) {
            instance = new WelretiaPay();
        }
        return instance;
    }

    /**
     * Each call reloads and replaces payPlugin; the default is used when the factory returns null.
     */
    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);

        if (payPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认支付插件: " + "WelretiaDefaultPay");
            payPlugin = new WelretiaDefaultPay();
        }
    }

    public boolean isSupport(String functionName) {
        if (payPlugin == null) {
            return false;
        }

        return payPlugin.isSupportMethod(functionName);
    }

    /**
     * The listener is given to WelretiaSDK, and the plugin receives only params. Before init,
     * nothing is registered and the listener is never called.
     */
    public void pay(PayParams params, IPayListener listener) {
        if (payPlugin == null) {
            return;
        }

        //设置支付回调
        WelretiaSDK.getInstance().setPayListener(listener);

        //计算支付总金额（单价 × 购买数量）
        double totalAmount = Double.parseDouble(params.getPrice()) * params.getBuyNum();

        //统计支付请求（订单号，商品，金额）
        WelretiaAnalytics.getInstance().chargeRequest(params.getCpOrderId(), params.getProductId(), totalAmount);

        // A price that Double.parseDouble cannot read throws NumberFormatException. At that point
        // the listener is already registered, but neither analytics nor the plugin has seen the
        // call.
        payPlugin.pay(params);
    }

    //计费点的支付
    public void pay(final String consumableId, final String roleId, final IPayListener payListener) {
        if (payPlugin == null) {
            return;
        }

        // 如果没有打包，使用默认价格和商品名称
        if (0 == WelretiaSDK.getInstance().getCurrChannel()) {
            WelretiaSDK.getInstance().getLogUtil().invocation("计费点支付： " + consumableId + "，未打包，默认价格123");
            // The placeholder price is the string "1", parsed by the other pay overload, and each
            // call gets a fresh order id from WelretiaUtil.generateOrderId.
            pay(new PayParams(consumableId, "ProductName here", "Description here", "1", roleId, WelretiaUtil.generateOrderId(), ""), payListener);
            return;
        }

        //向服务端获取信息
        WelretiaSDK.getInstance().getLogUtil().invocation("计费点支付： " + consumableId + "，正在向服务端查询计费点信息");
        // The query asks for exactly this one product with an empty user id; payment continues
        // only inside the callbacks.
        WelretiaDeliver.getInstance().queryInventory("", Collections.singletonList(consumableId), new IQueryListener() {
            @Override
            public void onSuccess(Inventory inventory) {

                List<ProductInfo> pis = inventory.getProductInfos();
                // Exactly one result is required. For example, a two-item result logs the count 2
                // and the listener receives onPayFailed.
                if (pis.size() == 1) {
                    ProductInfo pi = pis.get(0);
                    // The single result must equal consumableId exactly. Its price string then
                    // flows into PayParams and is later multiplied by buyNum in the other
                    // overload.
                    if (pi.getProductId().equals(consumableId)) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaPay.pay(productId) - queryInventory, 查询成功: " + pi);
                        pay(new PayParams(pi.getProductId(), pi.getProductTitle(), pi.getProductDescription(), pi.getPrice(), roleId, WelretiaUtil.generateOrderId(), ""), payListener);
                    } else {
                        WelretiaSDK.getInstance().getLogUtil().error("WelretiaPay.pay(productId) - queryInventory, 查询返回的productId不是对应的");
                        payListener.onPayFailed("未查询到计费点信息");
                    }
                } else {
                    WelretiaSDK.getInstance().getLogUtil().error(String.format("WelretiaPay.pay(productId) - queryInventory, 返回了%d个计费点信息", pis.size()));
                    payListener.onPayFailed("未查询到完全对应的计费点信息");
                }

            }

            @Override
            public void onFailure(String msg) {
                WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaPay.pay(productId) - queryInventory, 查询失败: " + msg);
                // A failed query reports the same failure text as a result whose product id does
                // not match.
                payListener.onPayFailed("未查询到计费点信息");
            }

        });


    }
}
