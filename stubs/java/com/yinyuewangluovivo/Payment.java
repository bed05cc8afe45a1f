// Stand-in for the channel SDK's billing: no payment service here, so every order is logged and answered unpaid.
package com.yinyuewangluovivo;

import android.app.Activity;
import android.util.Log;

import com.yinyuewangluovivo.entity.GameRoleInfo;
import com.yinyuewangluovivo.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("ChannelSDK", "pay order=" + order.getCpOrderID() + " amount=" + order.getAmount()
                + " goods=" + order.getGoodsID() + " callback=" + order.getCallbackUrl());
        Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "no billing service");
    }
}
