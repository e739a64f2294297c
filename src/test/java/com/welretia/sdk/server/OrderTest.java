/*
 * Drives WelretiaSDK's pay, newOrder, consumePurchase and queryInventory from a Robolectric game
 * activity against a local OrderServer, and checks the text each Recorder receives. Each test
 * starts the server, initialises the game through TestSupport, then steps through the
 * PaymentActivity the SDK starts, answering its dialogs by button. Orders persist on the server
 * for the whole test, so a later call with the same cpOrderId sees the earlier one. tearDown stops
 * the server and clears static SDK and plugin state so one test cannot leak into the next.
 */
package com.welretia.sdk.server;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.welretia.sdk.TestSupport.clickLatestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welretia.orderserver.OrderServer;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.R;
import com.welretia.sdk.Recorder;
import com.welretia.sdk.RecordingPlugin;
import com.welretia.sdk.TestSupport;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.server.testonly.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Payment jobs against the order server stand-in, as a game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Kept in a field so tearDown can stop it; it stays null if a test fails before starting it,
     * hence the null check there.
     */
    private OrderServer server;

    /**
     * RecordingPlugin.calls is static, so without clearing it a later test's contains check could
     * match entries an earlier test logged.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        RecordingPlugin.calls.clear();
        TestSupport.resetSdk();
    }

    /**
     * Every caller gets the same product, price "6.00", role and empty extension, and only
     * cpOrderId varies; reusing "cp-1" in one test is what produces the "order exists" refusals
     * below.
     */
    private static PayParams golds(String cpOrderId) {
        return new PayParams("100golds", "100 Golds", "A bag of 100 golds", "6.00", "role1", cpOrderId, "");
    }

    /**
     * Robolectric records started activities without launching them, so the intent the SDK started
     * from the game is built into a PaymentActivity here; getNextStartedActivity removes that
     * intent, so each call must follow exactly one pay that opened the screen.
     */
    private static PaymentActivity paymentScreen(Activity game) {
        return Robolectric.buildActivity(PaymentActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /**
     * A wrong id makes findViewById return null and fails with a NullPointerException rather than
     * an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Touches a payment method, then answers the "Pay with" dialog. */
    private static void choose(PaymentActivity screen, int method, int button) {
        // performClick dispatches no touch event, so a touch down is sent first so that the
        // screen's touch handling also runs.
        View view = screen.findViewById(method);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.performClick();
        clickLatestDialog(button);
    }

    /**
     * Pays through Alipay and confirms, then waits for one callback without checking it; callers
     * read recorder.calls or rely on later steps.
     */
    private static void payAndConfirm(Activity game, PayParams params, Recorder recorder) {
        WelretiaSDK.getInstance().pay(params, recorder);
        choose(paymentScreen(game), R.id.alipay, BUTTON_POSITIVE);
        recorder.await(1);
    }

    /**
     * Three pays in sequence: confirmed, declined, and a repeat of cp-1 that the server refuses
     * because the first pay created that order.
     */
    @Test
    public void payShowsTheProductAndReportsWhatTheUserChose() throws Exception {
        server = TestSupport.startOrderServer();
        Activity game = TestSupport.initGame();

        Recorder paid = new Recorder();
        WelretiaSDK.getInstance().pay(golds("cp-1"), paid);
        PaymentActivity screen = paymentScreen(game);
        assertEquals("100golds", text(screen, R.id.productName));
        assertEquals("A bag of 100 golds", text(screen, R.id.productDesc));
        // The price is the PayParams string "6.00" shown as is, after a ￥ sign.
        assertEquals("￥6.00", text(screen, R.id.price));
        choose(screen, R.id.alipay, BUTTON_POSITIVE);
        // The extension comes back as "paid order" although golds passes an empty one.
        assertEquals("onPaid PayResult(productId=100golds, cpOrderId=cp-1, productName=100 Golds, extension=paid order)",
                paid.await(1));
        clickLatestDialog(BUTTON_POSITIVE); // "Normal"
        assertTrue(screen.isFinishing());

        Recorder notPaid = new Recorder();
        WelretiaSDK.getInstance().pay(golds("cp-2"), notPaid);
        // Declining on the wallet method ends in onPayFailed with the fixed message asserted
        // below.
        choose(paymentScreen(game), R.id.wallet, BUTTON_NEGATIVE);
        assertEquals("onPayFailed User choose onPayFailed callback", notPaid.await(1));

        Recorder refused = new Recorder();
        payAndConfirm(game, golds("cp-1"), refused);
        // calls.get(0) confirms that the first callback recorded, not just the one awaited, is the
        // refusal.
        assertEquals("onPayFailed order exists: cp-1", refused.calls.get(0));
    }

    @Test
    public void theDemoScreenPaysListsAndConsumesTheDefaultProduct() throws Exception {
        server = TestSupport.startOrderServer();
        // Granted before the activity is built, so they already hold during its first lifecycle
        // callbacks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView dataView = demo.findViewById(R.id.dataView);
        demo.findViewById(R.id.pay).performClick(); // before init has given the user
        // Before init there is no user, so the query writes "no existed userInfo" into dataView
        // instead of calling the server.
        demo.findViewById(R.id.queryInventory).performClick();
        assertEquals("no existed userInfo", dataView.getText().toString());
        // The demo's dialog is answered through its own positiveTextView rather than a standard
        // dialog button; dataView is then polled until it reads "Initialized".
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        TestSupport.await(() -> dataView.getText().toString().startsWith("Initialized"));

        demo.findViewById(R.id.pay).performClick();
        PaymentActivity screen = paymentScreen(demo);
        // The demo's default product is priced "1" and shown without decimals, unlike the "6.00"
        // of golds.
        assertEquals("￥1", text(screen, R.id.price));
        choose(screen, R.id.wechatpay, BUTTON_POSITIVE);
        TestSupport.await(() -> dataView.getText().toString().startsWith("onPaid => PayResult(productId=100golds"));

        // The paid order shows up as an unconsumed purchase, and the demo's query yields no
        // product infos.
        demo.findViewById(R.id.queryInventory).performClick();
        TestSupport.await(() -> dataView.getText().toString().startsWith(
                "queryInventory onSuccess: Inventory(productInfos=[], purchaseInfos=[PurchaseInfo(productId=100golds"));
        // Consuming and then querying again leaves the purchase list empty, which shows that the
        // consume marked the order used.
        demo.findViewById(R.id.consumePurchase).performClick();
        TestSupport.await(() -> dataView.getText().toString().equals("consumePurchase onSuccess."));
        demo.findViewById(R.id.queryInventory).performClick();
        TestSupport.await(() -> dataView.getText().toString().endsWith("purchaseInfos=[])"));
    }

    /**
     * With AT_Channel=3 packaged, a pay by product id alone takes its name, description and price
     * from the server catalogue.
     */
    @Test
    public void aPackagedChannelLooksTheProductUp() throws Exception {
        TestSupport.packaged("developer_config.properties", "AT_APPID=demo_app\nAT_Channel=3\n");
        server = TestSupport.startOrderServer();
        Activity game = TestSupport.initGame();

        WelretiaSDK.getInstance().pay("500golds", "role1", new Recorder());
        // The screen starts only after the lookup, so the test polls for the started activity
        // before building it.
        TestSupport.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        PaymentActivity screen = paymentScreen(game);
        assertEquals("500golds", text(screen, R.id.productName));
        assertEquals("A chest of 500 golds", text(screen, R.id.productDesc));
        assertEquals("￥25.00", text(screen, R.id.price));

        Recorder unknown = new Recorder();
        WelretiaSDK.getInstance().pay("1000golds", "role1", unknown);
        // A product id missing from the catalogue fails before any payment screen appears.
        assertEquals("onPayFailed 未查询到完全对应的计费点信息", unknown.await(1));
    }

    @Test
    public void consumeUsesThePaidOrderUpOnce() throws Exception {
        // Registers RecordingPlugin under key 5, so its static calls list logs chargeRequest at
        // pay and chargeSuccess after consume.
        TestSupport.packaged("plugin_config.properties", "5=com.welretia.sdk.RecordingPlugin");
        server = TestSupport.startOrderServer();
        Activity game = TestSupport.initGame();
        payAndConfirm(game, golds("cp-1"), new Recorder());
        // The logged price is 6.0, not the "6.00" string that was passed in.
        assertTrue(RecordingPlugin.calls.contains("chargeRequest cp-1 100golds 6.0"));

        Recorder consumed = new Recorder();
        WelretiaSDK.getInstance().consumePurchase("100golds", "cp-1", consumed);
        assertEquals("onSuccess", consumed.await(1));
        // Polled because chargeSuccess need not be logged by the time onSuccess arrives.
        TestSupport.await(() -> RecordingPlugin.calls.contains("chargeSuccess cp-1 100golds 6.0"));

        Recorder again = new Recorder();
        // The four-argument form reaches the same order cp-1 and is refused because that order was
        // already consumed.
        WelretiaSDK.getInstance().consumePurchase("100golds", "again", "cp-1", again);
        assertEquals("onFailure order already consumed: cp-1", again.await(1));

        Recorder unknown = new Recorder();
        WelretiaSDK.getInstance().consumePurchase("100golds", "cp-404", unknown);
        assertEquals("onFailure order not found: cp-404", unknown.await(1));
    }

    @Test
    public void queryInventoryListsUnconsumedOrdersAndKnownProducts() throws Exception {
        server = TestSupport.startOrderServer();
        Activity game = TestSupport.initGame();
        payAndConfirm(game, golds("cp-1"), new Recorder());

        Recorder query = new Recorder();
        // Only 100golds is in the catalogue, so one product info comes back and 1000golds is
        // dropped without a failure.
        WelretiaSDK.getInstance().queryInventory("role1", Arrays.asList("100golds", "1000golds"), query);
        query.await(1);
        // Recorder.value holds the Inventory the success callback received.
        Inventory inventory = (Inventory) query.value;
        assertEquals(1, inventory.getProductInfos().size());
        assertEquals("6.00", inventory.getProductInfos().get(0).getPrice());
        assertEquals(1, inventory.getPurchaseInfos().size());
        assertTrue(inventory.getPurchaseInfos().get(0).toString().contains("cpOrderId=cp-1"));

        Recorder otherUser = new Recorder();
        // A null product id list is accepted and still returns the purchases.
        WelretiaSDK.getInstance().queryInventory("role2", null, otherUser);
        otherUser.await(1);
        // the same device bought it
        assertEquals(1, ((Inventory) otherUser.value).getPurchaseInfos().size());
    }

    @Test
    public void newOrderIsCreatedOnce() throws Exception {
        server = TestSupport.startOrderServer();
        TestSupport.initGame();

        Recorder first = new Recorder();
        WelretiaSDK.getInstance().newOrder(golds("cp-9"), first);
        // purchaseTime follows the clock, so only the prefix is checked.
        assertTrue(first.await(1).startsWith("onSuccess NewOrderData(productId=100golds, cpOrderId=cp-9, purchaseTime="));

        Recorder second = new Recorder();
        WelretiaSDK.getInstance().newOrder(golds("cp-9"), second);
        assertEquals("onFailure order exists: cp-9", second.await(1));
    }

    @Test
    public void payToAdsModePaysAtOnceAndConsumesByVideo() throws Exception {
        TestSupport.packaged("developer_config.properties", "AT_APPID=demo_app\nAT_PAY2ADS=true\n");
        server = TestSupport.startOrderServer();
        TestSupport.initGame();

        Recorder direct = new Recorder();
        WelretiaSDK.getInstance().pay(golds("cp-1"), direct);
        // Checked without await: a full PayParams pay in this mode calls onPaid at once, with an
        // empty extension and no payment screen.
        assertEquals(Arrays.asList("onPaid PayResult(productId=100golds, cpOrderId=cp-1, productName=100 Golds, extension=)"),
                direct.calls);

        Recorder simulated = new Recorder();
        // Pay by product id still creates an order; the single purchase listed below shows that
        // the direct pay above left none on the server.
        WelretiaSDK.getInstance().pay("100golds", "role1", simulated);
        assertTrue(simulated.await(1).endsWith("extension=paid order)"));
        Recorder stock = new Recorder();
        WelretiaSDK.getInstance().queryInventory("role1", null, stock);
        stock.await(1);
        assertEquals(1, ((Inventory) stock.value).getPurchaseInfos().size());

        Recorder consumed = new Recorder();
        // In this mode consumePurchase waits on a dialog, and onSuccess follows only after it is
        // answered.
        WelretiaSDK.getInstance().consumePurchase("100golds", "any", consumed);
        clickLatestDialog(BUTTON_NEGATIVE); // COMPLETE
        assertEquals("onSuccess", consumed.await(1));
    }

    @Test
    public void anUnreachableServerFailsEveryCall() throws Exception {
        TestSupport.packaged("developer_config.properties", "AT_APPID=demo_app\nAT_Channel=3\n");
        server = TestSupport.startOrderServer();
        server.stop(); // nothing listens there now
        // The server is stopped before init, so every server call from here on fails at the
        // connection.
        Activity game = TestSupport.initGame();

        Recorder pay = new Recorder();
        payAndConfirm(game, golds("cp-1"), pay);
        // The failure text depends on the connection error, so only the prefix is checked, and the
        // actual text is passed as the assertion message.
        assertTrue(pay.calls.get(0), pay.calls.get(0).startsWith("onPayFailed "));
        Recorder byProductId = new Recorder();
        WelretiaSDK.getInstance().pay("100golds", "role1", byProductId);
        // By product id the lookup itself fails, which gives a message different from the
        // catalogue miss in aPackagedChannelLooksTheProductUp.
        assertEquals("onPayFailed 未查询到计费点信息", byProductId.await(1));
        Recorder consume = new Recorder();
        WelretiaSDK.getInstance().consumePurchase("100golds", "cp-1", consume);
        assertTrue(consume.await(1).startsWith("onFailure "));
        Recorder query = new Recorder();
        WelretiaSDK.getInstance().queryInventory("role1", null, query);
        assertTrue(query.await(1).startsWith("onFailure "));
        Recorder order = new Recorder();
        WelretiaSDK.getInstance().newOrder(golds("cp-2"), order);
        assertTrue(order.await(1).startsWith("onFailure "));
    }
}
