/*
 * Runs a payment through a test pay view and turns the player's choice into SDK callbacks. Either
 * way, an order is first recorded with newOrder. After a chosen success, the SDK gets onPaid with
 * a PayResult and the total amount. After a chosen failure, it gets onPayFailed even when the
 * order was recorded.
 */
package com.welretia.sdk.impl;

import android.util.Log;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.INewOrderListener;
import com.welretia.sdk.IPay;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.PayResult;
import com.welretia.sdk.server.json.NewOrderData;
import com.welretia.sdk.server.testonly.PayListener;
import com.welretia.sdk.server.testonly.TestActivityUtil;

public class WelretiaDefaultPay implements IPay {
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    public void pay(final PayParams data) {
        TestActivityUtil.showPayView(WelretiaSDK.getInstance().getContext(), data, new PayListener() {
            @Override
            public void result(boolean isSuccess, String productId, String errorMsg) {
                if (isSuccess) {
                    // Set before newOrder, so both the recorded order and the PayResult below
                    // carry "paid order" as their extension.
                    data.setExtension("paid order");
                    WelretiaSDK.getInstance().newOrder(data, new INewOrderListener() {
                        @Override
                        public void onFailure(String errorMsg) {
                            WelretiaSDK.getInstance().onPayFailed(errorMsg);
                        }

                        @Override
                        public void onSuccess(NewOrderData newOrderData) {
                            // Stays 0 when the price does not parse, so onPaid then reports a
                            // total of 0; with buyNum 3 and price "1.5", the total is 3 * 1.5 =
                            // 4.5.
                            double price = 0;
                            try {
                                price = Double.parseDouble(data.getPrice());
                            } catch (NumberFormatException e) {
                                Log.d("ATSDK", "price is not double type");
                            }
                            WelretiaSDK.getInstance().onPaid(new PayResult(
                                            data.getProductId(),
                                            data.getCpOrderId(),
                                            data.getProductName(),
                                            data.getExtension()),
                                    data.getBuyNum() * price);
                        }
                    });
                } else {
                    // A cancelled or failed payment still records the order; onPayFailed then gets
                    // the server's message if recording fails, or a fixed message if it succeeds.
                    WelretiaSDK.getInstance().newOrder(data, new INewOrderListener() {
                                @Override
                                public void onFailure(String errorMsg) {
                                    WelretiaSDK.getInstance().onPayFailed(errorMsg);
                                }
                                @Override
                                public void onSuccess(NewOrderData newOrderData) {
                                    WelretiaSDK.getInstance().onPayFailed("User choose onPayFailed callback");
                                }
                    });
                }
            }
        });
    }
}
