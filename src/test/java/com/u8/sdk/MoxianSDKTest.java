/*
 * Robolectric tests that drive MoxianSDK through RecordingGame, whose print is overridden to
 * collect the game's lines in got. They also use BTSDKManager, which logs each call under the tag
 * BTSDK; bt() reads that log back so the order of calls can be checked. Before each test, a new
 * activity is set up, and its init has already opened the BT login dialog. Helpers press that
 * dialog's buttons and flush the main looper, type a username, cut the network and build an order.
 * Each test then compares the game's lines and the BT log with what it expects.
 */
package com.u8.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.bt.sdk.base.BTSDKManager;
import com.bt.sdk.bean.PayResult;
import com.bt.sdk.utils.listener.OnPayListener;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.UserExtraData;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoxianSDKTest {

    /** The example game, keeping what it prints. */
    public static class RecordingGame extends ExampleGameActivity {
        final List<String> got = new ArrayList<>();
        @Override
        void print(String line) { got.add(line); }
    }

    /**
     * 23 characters long; the pay test shows that the 22-character substring(1) is refused with
     * the order-ID toast, while this full value reaches showPay.
     */
    private static final String ORDER = "12345678901234567890123";
    private ActivityController<RecordingGame> controller;
    private List<String> got;
    private final MoxianSDK sdk = MoxianSDK.getInstance();

    @Before
    public void start() {
        // got is taken from this activity, so it already holds the init line when a test begins.
        controller = Robolectric.buildActivity(RecordingGame.class).setup();
        got = controller.get().got;
    }

    /**
     * Joins the messages of every BTSDK log entry in call order, one per line, so tests can check
     * sequences with equals, endsWith or contains.
     */
    private static String bt() {
        return ShadowLog.getLogsForTag("BTSDK").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Idling the main looper runs any work the click posted to the UI thread, so results have
     * reached got before the caller asserts.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * android.R.id.edit is the id BTSDKManager.showLogin gives its account field.
     */
    private static void login() {
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.edit)).setText("alice");
        click(AlertDialog.BUTTON_POSITIVE);
    }

    private void networkOff() {
        // With no active network info, SDKTools.isNetworkAvailable returns false, because it
        // requires a non-null, connected NetworkInfo.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static PayParams order(String orderId) {
        PayParams order = new PayParams();
        order.setOrderID(orderId);
        order.setRoleId("r7");
        order.setRoleName("hero");
        order.setRoleLevel(12);
        order.setServerId(3);
        order.setServerName("s3");
        order.setPrice(600);
        order.setProductName("gems");
        order.setProductDesc("pack");
        return order;
    }

    @Test
    public void initSucceedsOnceAndTheGameLogsInFromIt() {
        // Only the init line is present, because the login that init triggers is still waiting on
        // the open dialog.
        assertEquals(List.of("result 1 init success"), got);
        assertEquals("init\nshowLogin true\nshowFloatView", bt());
    }

    @Test
    public void lifecycleShowsRemovesFloatViewAndRecycles() {
        controller.pause().stop().destroy();
        // After the showFloatView logged during setup, stopping and destroying must add
        // removeFloatView and then recycle, in that order.
        assertTrue(bt().endsWith("showFloatView\nremoveFloatView\nrecycle"));
    }

    @Test
    public void loginHandsTheTypedAccountToTheGame() throws Exception {
        login();
        assertTrue(sdk.isLogined());
        // One showFloatView comes from setup and a second follows the successful login.
        assertTrue(bt().endsWith("showFloatView\nshowFloatView"));
        // got.get(1) is "login " followed by JSON; after the prefix is cut off, the account typed
        // by login() should come back as username.
        JSONObject json = new JSONObject(got.get(1).substring("login ".length()));
        assertEquals("alice", json.getString("username"));
        assertFalse(json.getString("logintime").isEmpty() || json.getString("sign").isEmpty());
    }

    @Test
    public void cancelledOrOfflineLoginLeavesTheGameLoggedOut() {
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(sdk.isLogined());
        networkOff();
        sdk.login();
        // The 0 in "5 0" matches the code field, which BTSDKManager never sets on its LoginError;
        // the offline line shows that login returns before a new dialog opens, which the count of
        // 1 shown dialog confirms.
        assertEquals(List.of("result 1 init success", "result 5 0 login cancelled", "result 0 The network now is unavailable"),
                got);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void logoutAndSwitchAccountTellTheGame() {
        sdk.logout();
        sdk.switchLogin();
        // logout and switchLogin each reach the game as one onLogout call.
        assertEquals(List.of("result 1 init success", "logout", "logout"), got);
    }

    @Test
    public void exitAsksAndCancelKeepsTheSdk() {
        sdk.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The exit confirmation dialog; its title is compared exactly, so a changed title string
        // fails this test.
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(bt().contains("recycle"));
    }

    @Test
    public void roleDataReachesBt() {
        UserExtraData data = new UserExtraData();
        data.setRoleID("r7");
        data.setRoleName("hero");
        data.setRoleLevel("12");
        data.setServerID(3);
        data.setServerName("s3");
        sdk.submitGameData(data);
        // The role level is passed as the string "12" and server 3 as text; the extra argument is
        // not logged.
        assertTrue(bt().endsWith("\nsetRoleData r7 hero 12 3 s3"));
    }

    @Test
    public void payIsRefusedBeforeLoginForAShortOrderIdAndOffline() {
        sdk.pay(order(ORDER));
        login();
        sdk.pay(order(null));
        sdk.pay(order(ORDER.substring(1)));
        assertEquals("订单号异常,请稍候重试", ShadowToast.getTextOfLatestToast());
        networkOff();
        sdk.pay(order(ORDER));
        // Index 1 is the refusal before login, index 2 is the login line, and the null and short
        // order IDs add no line, only a toast; so the offline refusal is at index 3 and the size
        // is 4.
        assertEquals("result 2 The sdk is not logined.", got.get(1));
        assertEquals("result 0 The network now is unavailable", got.get(3));
        assertEquals(4, got.size());
        assertFalse(bt().contains("showPay"));
    }

    @Test
    public void payShowsBtPayAndHandsOnItsAnswer() throws Exception {
        login();
        sdk.pay(order(ORDER));
        // pay first sends the order's role fields to setRoleData, then calls showPay with the
        // price as the string "600".
        assertTrue(bt().endsWith("\nsetRoleData r7 hero 12 3 s3\nshowPay r7 600 3 gems pack " + ORDER));
        // The reflection depends on the private field name sdkmanager; if it is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field manager = MoxianSDK.class.getDeclaredField("sdkmanager");
        manager.setAccessible(true);
        manager.set(sdk, new BTSDKManager() {
            @Override
            public void showPay(Context context, String roleId, String price, int serverId, String productName,
                                String productDesc, String orderId, OnPayListener listener) {
                PayResult result = new PayResult();
                result.msg = "paid " + orderId;
                listener.paySuccess(result);
            }
        });
        sdk.pay(order(ORDER));
        // Index 0 is the init line and 1 the login line; the first pay gets BTSDKManager's
        // payError as code 11, and the replaced manager's paySuccess comes back as code 10.
        assertEquals(List.of("result 11 order " + ORDER + " unpaid", "result 10 paid " + ORDER), got.subList(2, 4));
    }
}
