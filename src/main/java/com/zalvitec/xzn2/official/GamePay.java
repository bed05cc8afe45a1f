/*
 * Runs a purchase in stages. payReady parses the activity's payment string and signs an order
 * request. do_sign posts that request on a background thread, and the reply comes back through a
 * Handler into toPay, which hands the order to Payment.getInstance().pay. The stages share state
 * through the instance fields, so init must be called first, and every payReady overwrites
 * m_pay_params, m_pay_id and m_price. pay_done separately sends an empty message to Unity's
 * game_main object.
 */
package com.zalvitec.xzn2.official;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.yinyuewangluovivo.Payment;
import com.yinyuewangluovivo.entity.GameRoleInfo;
import com.yinyuewangluovivo.entity.OrderInfo;

import net.sourceforge.simcpux.MD5;
import net.sourceforge.simcpux.Util;

import org.json.JSONObject;

class GamePay {
    private MainActivity m_act;
    private String[] m_pay_params;
    private String m_getOrder_url;
    private String m_pay_id = "";
    private String m_pay_desc = "";
    /**
     * Price in hundredths of the currency unit, taken from field 10 or from modify_price.
     */
    int m_price = 100000;
    /**
     * In the form this_<n>, <n> replaces the price taken from the payment string.
     */
    String modify_price = "";
    String m_pay_type = "normal";

    void init(MainActivity ac) {
        m_act = ac;
    }

    void payReady() {
        Log.d(m_act.mTag, "z001: " + m_act.m_pay_param);
        // Fields are separated by _-_. Index 4 is the item id, 9 the description, 10 the price and
        // 11 the pay type; 12 and 13 are read later.
        m_pay_params = m_act.m_pay_param.split("_-_");
        String price = "";
        try {
            m_pay_id = m_pay_params[4];
            m_pay_type = m_pay_params[11];
            m_pay_desc = m_pay_params[9];
            price = m_pay_params[10];
        } catch (Exception e) {
            Log.e(m_act.mTag, "payReady(): " + e.toString());
        }

        if (modify_price.split("_")[0].equals("this")) {
            price = modify_price.split("_")[1];
        }
        m_price = Integer.parseInt(price);
        // The two calls differ only in the boolean flag. The first result becomes the posted body
        // and the second is the text that gets hashed.
        String key = OrderInfoUtil2_0.buildServerParam(m_act.m_pay_param, "empty", true, "quickpay", price);
        String signContent = OrderInfoUtil2_0.buildServerParam(m_act.m_pay_param, "empty", false, "quickpay", price);
        Log.d(m_act.mTag, "z003: " + signContent);
        // The sign is the MD5 of that text with mPayKey appended.
        String sign = MD5.getMessageDigest((signContent + m_act.mPayKey).getBytes());
        key = key + "&sign=" + sign;
        Log.d(m_act.mTag, "z004: " + key);
        do_sign(key);
    }

    private void do_sign(String key) {
        @SuppressLint("HandlerLeak")
        class OrderHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                String result = (String) msg.obj;
                Log.d(m_act.mTag, "z005: " + result);
                String status;
                JSONObject json;
                try {
                    // A failed request leaves msg.obj null, so parsing throws and the failure
                    // toast is shown.
                    json = new JSONObject(result);
                    status = json.getString("status");
                    Log.d(m_act.mTag, "z006: " + result);
                } catch (Exception e) {
                    Log.d(m_act.mTag, e.toString());
                    m_act.toasts(m_act.getText(R.string.http_failed) + ": " + e.toString());
                    return;
                }
                // Status "0" carries data.orderid, which goes to toPay; any other status is shown
                // in a toast.
                if (status != null && status.equals("0")) {
                    //get out_trade_no(finalorderid)
                    try {
                        JSONObject data = json.getJSONObject("data");
                        String finalorderid = data.getString("orderid");
                        Log.d(m_act.mTag, "z007: " + finalorderid);
                        toPay(finalorderid);
                    } catch (Exception e) {
                        Log.d(m_act.mTag, e.toString());
                    }
                } else {
                    String ms = m_act.getText(R.string.http_failed) + "：" + status;
                    m_act.toasts(ms);
                }


            }
        }
        // The handler binds to the calling thread's Looper, so payReady must run on a thread that
        // has one, such as the main thread.
        OrderHandler orderHandler = new OrderHandler();
        // Index 12, when present, sets the order URL; otherwise the URL from an earlier call
        // stays.
        if (m_pay_params.length >= 13) {
            String orderUrl = m_pay_params[12];
            if (orderUrl != null) {
                m_getOrder_url = orderUrl;
            }
        }

        getServerInfo(m_getOrder_url, key, orderHandler);
    }

    private void getServerInfo(final String url, final String key, final Handler handler) {
        new Thread(() -> {
            Message msg = new Message();

            try {
                String ret = Util.HttpPosts(url, key);
                msg.obj = ret;
                Log.d(m_act.mTag, "z010: " + ret);

            } catch (Exception e) {
                Log.d(m_act.mTag, "z011: " + e.toString());
            }
            // Sent on failure too, with obj left null.
            handler.sendMessage(msg);
        }).start();
    }

    private void toPay(final String finalOrderId) {
        String goods = m_pay_params[9];
        // For this channel the name becomes the part of field 9 before the first dash, plus -mi-
        // and field 13, so "gem-60" with "x" gives "gem-mi-x".
        if (m_act.mChannelid.equals("d3ce98427c6cb43b")) {
            String[] goodsParts = goods.split("-");
            goods = goodsParts[0] + "-mi-" + m_pay_params[13];
            m_pay_id = goods;//官方版小米用这个区分商品
        }

        // The callback URL is mSDKUrl plus a fixed path, and only the part before /v1 is logged.
        String tellServerUrl = m_act.mSDKUrl + "/v1/sdk/notify/quickpay/8d6ae88e653ea3af";

        m_act.log_d("tellServerUrl: " + tellServerUrl.split("/v1")[0]);


        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(m_act.role_server_id);
        gameRoleInfo.setServerName(m_act.server_name);
        gameRoleInfo.setGameRoleName(m_act.role_name);
        gameRoleInfo.setGameRoleID(m_act.role_id);
        gameRoleInfo.setGameUserLevel(m_act.role_level);
        gameRoleInfo.setVipLevel("999");
        gameRoleInfo.setGameBalance(m_act.role_jewel);
        gameRoleInfo.setPartyName(m_act.role_guild);

        // Converts hundredths to units, so 600 gives about 6.0.
        double price_d = m_price * 0.01;

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(finalOrderId);
        orderInfo.setGoodsName(goods);
        orderInfo.setCount(1);
        orderInfo.setAmount(price_d);
        orderInfo.setGoodsID(m_pay_id);
        // Only this channel gets a goods description, fixed to "0".
        if (m_act.mChannelid.equals("02199f18429eca38")) {
            orderInfo.setGoodsDesc("0");
        }
        // The server order id is sent both as the CP order id and as the extras.
        orderInfo.setExtrasParams(finalOrderId);
        orderInfo.setCallbackUrl(tellServerUrl);

        Payment.getInstance().pay(m_act, orderInfo, gameRoleInfo);
        m_act.log_e("Amount: "+orderInfo.getAmount()+m_pay_id);
    }

    /**
     * Calls re_char_ge_android_done on the Unity object game_main with an empty argument.
     */
    void pay_done() {
        //u3d
        UnityPlayer.UnitySendMessage("game_main", "re_char_ge_android_done", "");
    }

    void transaction_done(int tp) {
    }

    private void appsflyer() {
    }
}
