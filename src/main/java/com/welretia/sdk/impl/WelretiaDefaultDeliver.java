/*
 * Handles inventory queries and purchase consumption against the server. queryInventory chains two
 * requests, unconsumed orders first and product details second, and merges both into one Inventory
 * for the listener. consumePurchase works in one of two modes, fixed at construction by the SDK's
 * pay-to-ads setting. In ad mode, a completed rewarded video takes the place of the purchase.
 * Otherwise the server consumes the order, and a follow-up product lookup reports the price to
 * analytics.
 */
package com.welretia.sdk.impl;

import android.widget.Toast;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.IDeliver;
import com.welretia.sdk.IQueryListener;
import com.welretia.sdk.log.Log;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.welretia.sdk.plugin.WelretiaDeliver;
import com.welretia.sdk.server.WelretiaCommunication;
import com.welretia.sdk.server.ICallback;
import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.server.json.ProductInfo;
import com.welretia.sdk.server.json.PurchaseInfo;
import com.welretia.sdk.utils.GUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WelretiaDefaultDeliver implements IDeliver {
    public WelretiaDefaultDeliver() {
        flag = WelretiaSDK.getInstance().getPay2Ads();
        Log.d("WelretiaSDK", "flag: " + flag);
        if (flag) {
            // When ad mode is on, a long toast tells the player that paid items can all be
            // obtained by watching ads.
            Toast.makeText(WelretiaSDK.getInstance().getContext(), "付费道具均可通过观看广告获取...", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The false initializer runs before the constructor body, so it never overwrites the value
     * read from getPay2Ads.
     */
    private boolean flag = false;

    public void queryInventory(String userId, List<String> productIds, final IQueryListener listener) {
        WelretiaSDK.getInstance().setQueryListener(listener);
        // Null inputs are normalised, so the server call gets an empty user id and the product
        // step sees an empty list instead of failing.
        if (userId == null) {
            userId = "";
        }
        if (productIds == null) {
            productIds = new ArrayList<>();
        }
        // Anonymous callbacks can only capture effectively final locals, and productIds may have
        // been reassigned above.
        final List<String> finalProductIds = productIds;
        WelretiaCommunication.getInstance().queryUnconsumedOrders(userId, GUtils.getDeviceID(WelretiaSDK.getInstance().getContext()), WelretiaSDK.getInstance().getClientId(), new ICallback<List<PurchaseInfo>>() {
            @Override
            public void onFailure(String errorMsg) {
                listener.onFailure(errorMsg);
            }

            @Override
            public void onSuccess(final List<PurchaseInfo> purchaseInfos) {
                // Product details are fetched only when ids were given; with none, the Inventory
                // carries an empty product list plus the orders from the first request. A failure
                // at either step goes to listener.onFailure, and no Inventory is built.
                if (finalProductIds.size() > 0) {
                    WelretiaCommunication.getInstance().queryProducts(finalProductIds, WelretiaSDK.getInstance().getClientId(), new ICallback<List<ProductInfo>>() {
                        @Override
                        public void onFailure(String errorMsg) {
                            listener.onFailure(errorMsg);
                        }

                        @Override
                        public void onSuccess(List<ProductInfo> productInfos) {
                            listener.onSuccess(new Inventory(productInfos, purchaseInfos));
                        }
                    });
                } else {
                    listener.onSuccess(new Inventory(new ArrayList<ProductInfo>(), purchaseInfos));
                }
            }
        });
    }

    public void consumePurchase(final String productId, String extension, String cpOrderId, final IConsumeListener listener) {
        Log.d("WelretiaSDK", "consumePurchase");
        if(flag){
            // Ad mode skips the server entirely: success is reported only when the rewarded video
            // completes, and onFailure is never called on this path.
            WelretiaSDK.getInstance().rewardedVideoAd(new IAdsListener() {
                @Override
                public void onAdsLoaded() {
                    WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaAds.rewardedVideoAd() - consumePurchase, 加载广告");
                }

                @Override
                public void onAdsComplete() {
                    WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaAds.rewardedVideoAd() - consumePurchase, 展示完成");
                    listener.onSuccess();
                }
            });
        }else{
            final IConsumeListener wrappedListener = new IConsumeListener() {
                @Override
                public void onFailure(String errorMsg) {
                    listener.onFailure(errorMsg);
                }

                @Override
                public void onSuccess() {
                    WelretiaSDK.getInstance().getLogUtil().invocation("计费点支付： " + productId + "，正在向服务端查询计费点信息");
                    // Looks the product up again with an empty user id to learn its price; a
                    // failed lookup is only logged.
                    WelretiaDeliver.getInstance().queryInventory("", Collections.singletonList(productId), new IQueryListener() {
                        @Override
                        public void onFailure(String errorMsg) {
                            WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaPay.pay(productId) - queryInventory, 查询失败: " + errorMsg);
                        }

                        @Override
                        public void onSuccess(Inventory inventory) {
                            List<ProductInfo> infos = inventory.getProductInfos();
                            // Exactly one product with the same id is required; zero results,
                            // several results or a different id is logged as an error, and no
                            // charge is reported.
                            if (infos.size() == 1) {
                                ProductInfo info = infos.get(0);
                                if (info.getProductId().equals(productId)) {
                                    WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaPay.pay(productId) - queryInventory, 查询成功: " + info);
                                    try {
                                        // A price string such as "6.00" becomes 6.0 for
                                        // chargeSuccess; a value that does not parse is logged,
                                        // and the charge is skipped.
                                        double price = Double.parseDouble(info.getPrice());
                                        WelretiaAnalytics.getInstance().chargeSuccess(cpOrderId, productId, price);
                                    } catch (NumberFormatException e) {
                                        WelretiaSDK.getInstance().getLogUtil().exception("NumberFormatException", e);
                                    }

                                } else {
                                    WelretiaSDK.getInstance().getLogUtil().error("WelretiaPay.pay(productId) - queryInventory, 查询返回的productId不是对应的");
                                }
                            } else {
                                WelretiaSDK.getInstance().getLogUtil().error(String.format("WelretiaPay.pay(productId) - queryInventory, 返回了%d个计费点信息", infos.size()));
                            }
                        }
                    });
                    // The caller hears about success right away, while the price lookup started
                    // above may still be running.
                    listener.onSuccess();
                }
            };
            WelretiaCommunication.getInstance().consumePurchase(productId, extension, cpOrderId,
                    WelretiaSDK.getInstance().getClientId(), wrappedListener);
        }


    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
