/*
 * Robolectric tests of the purchase path. Unity's purchase call posts a signed order request to an
 * order server, and the order id in the answer becomes a channel SDK payment, which ends unpaid
 * here and so toasts pay_failed. An OrderServer process, started once for the class, prints each
 * request body and answer; a reader thread moves those lines into served so tests can check what
 * was posted. Other tests use a local HttpServer that refuses orders, or a port with nothing
 * listening.
 */
package com.zalvitec.xzn2.official;

import static com.zalvitec.xzn2.official.AppTest.lastLog;
import static com.zalvitec.xzn2.official.AppTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yinyuewangluovivo.Platform;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Holds one line per request, as "body -> answer". The queue is shared by every test in the
     * class, so each test polls for its own request.
     */
    private static final BlockingQueue<String> served = new LinkedBlockingQueue<>();
    private static Process orderServer;
    private static String orderUrl;

    @BeforeClass
    public static void startOrderServer() throws Exception {
        int port = freePort();
        // Runs the server from source with the same JDK. redirectErrorStream merges its errors
        // into the lines read here.
        orderServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OrderServer.java", "" + port)
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(orderServer.getInputStream()));
        // Blocks until the ready line appears, so no test can post before the server listens.
        assertTrue(out.readLine().startsWith("OrderServer listening"));
        // Every later line goes into served, until the process output ends.
        new Thread(() -> out.lines().forEach(served::add)).start();
        orderUrl = "http://127.0.0.1:" + port + "/order";
    }

    @AfterClass
    public static void stopOrderServer() {
        orderServer.destroy();
    }

    private static int freePort() throws Exception {
        // Port 0 gets a free port from the OS. Closing the socket leaves the port for the server,
        // or leaves it unused for the unreachable case.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String param(String url) {
        // Joins 14 fields with "_-_": gold_60 is the goods id, 600 the price, and url the address
        // the order request goes to.
        return String.join("_-_", "0", "1", "2", "3", "gold_60", "5", "6", "7", "8", "60 Gold", "600", "normal", url, "mi");
    }

    /** Unity's purchase call; returns the toast that ends it once the order server's answer is handled. */
    private static String purchase(String url) throws Exception {
        new UnityAndroidDeal().igame_purchase(param(url));
        // Waits up to 500 rounds of 20 ms (about 10 seconds) for the first toast, idling the main
        // looper so that results posted to the main thread run.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void purchaseGetsSignedOrderAndEndsUnpaid() throws Exception {
        MainActivity main = startMain();
        // Sets mSDKUrl, the base of the payment callback URL; the empty price override keeps the
        // requested price.
        new UnityAndroidDeal().ionXmlData(0, "x.xml", "http://127.0.0.1:1", "", "patch.apk");
        assertEquals(main.getString(R.string.pay_failed), purchase(orderUrl));

        // Splits the server's line into the posted body and the server's JSON answer.
        String[] request = served.poll(10, TimeUnit.SECONDS).split(" -> ");
        String[] body = request[0].split("&sign=");
        // The body is this unencoded string after URL encoding, plus a sign: the lowercase hex MD5
        // of the string followed by mPayKey. %032x keeps the leading zeros of the digest.
        String raw = OrderInfoUtil2_0.buildServerParam(param(orderUrl), "empty", false, "quickpay", "600");
        assertEquals(raw, Uri.decode(body[0]));
        byte[] md5 = MessageDigest.getInstance("MD5").digest((raw + main.mPayKey).getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), body[1]);

        // The payment uses the server's order id, a price of 600 becomes amount 6.0, and the
        // callback is mSDKUrl plus a fixed path.
        String orderId = new JSONObject(request[1]).getJSONObject("data").getString("orderid");
        assertEquals("pay order=" + orderId + " amount=6.0 goods=gold_60"
                + " callback=http://127.0.0.1:1/v1/sdk/notify/quickpay/8d6ae88e653ea3af", lastLog("ChannelSDK"));
    }

    @Test
    public void priceOverrideFromHotUpdateData() throws Exception {
        startMain();
        // The override "this_1200" replaces the price, so the request carries 1200 and the payment
        // 12.0.
        new UnityAndroidDeal().ionXmlData(0, "x.xml", "http://127.0.0.1:1", "this_1200", "patch.apk");
        purchase(orderUrl);
        assertTrue(served.poll(10, TimeUnit.SECONDS).contains("&price=1200&sign="));
        assertTrue(lastLog("ChannelSDK").contains(" amount=12.0 "));
    }

    @Test
    public void paidAnswerTellsUnity() {
        MainActivity main = startMain();
        // A pay success toasts pay_done and tells the game with re_char_ge_android_done.
        Platform.getInstance().getPayNotifier().onSuccess("sdk-1", "order-1", "");
        assertEquals(main.getString(R.string.pay_done), ShadowToast.getTextOfLatestToast());
        assertEquals("game_main.re_char_ge_android_done ", lastLog("Unity"));
    }

    @Test
    public void refusedOrUnreachableOrderServerEndsInHttpFailed() throws Exception {
        MainActivity main = startMain();
        // Answers every request with status 1, which ends the purchase with the http_failed toast.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] answer = "{\"status\":\"1\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        refusing.start();
        String failed = main.getString(R.string.http_failed);
        try {
            assertTrue(purchase("http://127.0.0.1:" + refusing.getAddress().getPort()).startsWith(failed));
        } finally {
            refusing.stop(0);
        }
        // Clears the earlier toast, since purchase waits for a toast count of zero to change.
        ShadowToast.reset();
        // Nothing listens on a freshly freed port, so the connection fails. In neither case does a
        // payment reach the SDK.
        assertTrue(purchase("http://127.0.0.1:" + freePort()).startsWith(failed));
        assertFalse(ShadowLog.getLogsForTag("ChannelSDK").stream().anyMatch(log -> log.msg.startsWith("pay ")));
    }
}
