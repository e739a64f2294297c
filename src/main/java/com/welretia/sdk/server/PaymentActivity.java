/*
 * Simulated checkout screen for testing purchase flows. onCreate reads the price, product id and
 * description from the launching intent, fills the layout's views and wires three payment buttons
 * to one click handler. Choosing Paid or Not paid reports the outcome to the static payListener.
 * After Paid, a second dialog lets the tester either finish normally or end the process to mimic a
 * crash after a successful payment. The layout and view ids are looked up by name at runtime
 * rather than through a generated R class.
 */
package com.welretia.sdk.server;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretia.sdk.server.testonly.PayListener;

public class PaymentActivity extends Activity {

    private TextView productNameView;
    private TextView productDescView;
    private TextView priceView;
    private ImageView walletButton;
    private ImageView alipayButton;
    private ImageView wechatpayButton;

    private PaymentMethod paymentMethod;

    /**
     * Resolves a view id by name in the app's own package; getIdentifier returns 0 when the name
     * is unknown.
     */
    private int id(String idName) {
        return getResources().getIdentifier(idName, "id", getPackageName());
    }

    /**
     * Same lookup with an explicit resource type.
     */
    private int id(String idName, String type) {
        return getResources().getIdentifier(idName, type, getPackageName());
    }

    /**
     * Must be assigned before this activity starts, because both dialog outcomes call it without a
     * null check.
     */
    public static PayListener payListener;

    private enum PaymentMethod {WALLET, ALIPAY, WECHATPAY}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_payment", "layout", getPackageName()));

        Intent intent = getIntent();

        final String price = intent.getStringExtra("price");
        final String productId = intent.getStringExtra("productId");
        String productDesc = intent.getStringExtra("productDesc");

        productNameView = this.findViewById(id("productName"));
        productDescView = this.findViewById(id("productDesc"));
        priceView = this.findViewById(id("price"));
        walletButton = this.findViewById(id("wallet"));
        alipayButton = this.findViewById(id("alipay"));
        wechatpayButton = this.findViewById(id("wechatpay"));

        // The name view shows the product id; no separate product name is read from the intent.
        productNameView.setText(productId);
        productDescView.setText(productDesc);
        // price is shown exactly as passed after the currency sign; it stays a string and is
        // neither parsed nor formatted.
        priceView.setText("￥" + price);

        // One listener serves all three buttons. It reads paymentMethod, which the touch listeners
        // below set; a click with no touch (keyboard, D-pad) takes it from the clicked button.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onClick(View v) {
                // Filled from the clicked button only while no touch has set it yet; after any
                // touch, the last touched button stays in effect.
                if (paymentMethod == null) {
                    paymentMethod = v == walletButton ? PaymentMethod.WALLET : v == alipayButton ? PaymentMethod.ALIPAY : PaymentMethod.WECHATPAY;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this)
                        .setTitle("Pay with " + paymentMethod.name())
                        .setMessage("Price: ￥" + price)
                        .setNegativeButton("Not paid", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reports failure for this product id, then closes the screen.
                                payListener.result(false, productId, "User choose to invoke failed callback");
                                PaymentActivity.this.finish();
                            }
                        })
                        .setPositiveButton("Paid", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Success is reported before the follow-up dialog opens, so the
                                // listener already holds a success result if the tester then picks
                                // the crash case.
                                payListener.result(true, productId, "User choose to invoke success callback");

                                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this)
                                        .setTitle("Simulate cases after paid")
                                        .setMessage("Please choose a case to simulate")
                                        .setNegativeButton("Crash and missing bill", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Ends the process with status 1 right after the
                                                // success callback, so nothing after that callback
                                                // runs, which is the case being simulated.
                                                System.exit(1);
                                            }
                                        })
                                        .setPositiveButton("Normal", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                PaymentActivity.this.finish();
                                            }
                                        });
                                builder.create().show();
                            }
                        });
                builder.create().show();
            }
        };

        walletButton.setOnClickListener(onClickListener);
        alipayButton.setOnClickListener(onClickListener);
        wechatpayButton.setOnClickListener(onClickListener);

        walletButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                paymentMethod = PaymentMethod.WALLET;
                // Returning false leaves the event unconsumed, so the normal click still fires and
                // finds the method already recorded by this touch.
                return false;
            }
        });
        alipayButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                paymentMethod = PaymentMethod.ALIPAY;
                return false;
            }
        });
        wechatpayButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                paymentMethod = PaymentMethod.WECHATPAY;
                return false;
            }
        });
    }
}
