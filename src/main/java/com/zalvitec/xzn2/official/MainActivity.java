/*
 * Hosts the Unity game and connects it to the channel SDK. onCreate stores the static instance,
 * sets up payment, has QuickSDKDeal register the SDK notifiers and then starts SDK init, in that
 * order because init reports its outcome through those notifiers. The SDK state flags and role
 * fields are read and written from outside the class, as the tests show. ToAndroidCheckVersion
 * holds its reply to Unity until init has either succeeded or failed.
 */
package com.zalvitec.xzn2.official;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.yinyuewangluovivo.Sdk;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate to the most recently created activity, so calls made without an activity
     * reference act on it.
     */
    static MainActivity instance;
    String mTag = "unity";

    GamePay mPay;
    QuickSDKDeal quickDeal;
    String m_pay_param;
    String mPayKey = "YOUR_PAY_KEY";

    String mChannel = "official";
    String mChannelid = "YOUR_CHANNEL_ID";
    String mAppid = "YOUR_PRODUCT_CODE";
    String mAppKey = "YOUR_PRODUCT_KEY";
    String mGiftKey = "YOUR_GIFT_KEY";
    String mSDKUrl;
    String mPatchName;

    boolean isChannelLogin = true;
    boolean misfromyijie = true;
    boolean isSDKInit = false;
    boolean isSDKInitFail = false;
    /**
     * Set when Unity asks for the version check before init has an outcome, so that the init
     * callback can answer it later.
     */
    boolean isToAndroidCV = false;
    boolean iswufan = false;

    String role_id = "";
    String role_name = "";
    String role_level = "";
    String role_server_id = "";
    String server_name = "";
    String role_jewel = "";
    String role_guild = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        mPay = new GamePay();
        mPay.init(this);
        // Notifiers must be registered before initquick runs, since the SDK answers init through
        // them.
        quickDeal = new QuickSDKDeal(this);
        quickDeal.initQkNotifiers();
        initquick();
    }

    void initquick() {
        Sdk.getInstance().init(this, mAppid, mAppKey);
    }

    //unity调用：SDK初始化结束后回复版本检查，未结束时等初始化回调再调
    public void ToAndroidCheckVersion() {
        // Example: once init has succeeded, Unity gets "success" at once; if only isSDKInitFail is
        // set, it gets "failed".
        if (isSDKInit || isSDKInitFail) {
            isToAndroidCV = false;
            UnityPlayer.UnitySendMessage("game_main", "ToAndroidCheckVersionResult", isSDKInit ? "success" : "failed");
        } else {
            // No outcome yet. The init callback sends the reply instead and clears this flag, as
            // versionCheckWaitsForSdkInit shows.
            isToAndroidCV = true;
        }
    }

    void AppsFlyerPoint(String point) {
        log_d("AppsFlyerPoint: " + point);
    }

    void toasts(final String msg) {
        // Posted to the UI thread so that it can be called from any thread.
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    void log_d(String msg) {
        Log.d(mTag, msg);
    }

    void log_e(String msg) {
        Log.e(mTag, msg);
    }

    @Override
    public void onBackPressed() {
        // super is not called. Closing goes through the SDK's exit flow, which finishes the
        // activity in backExitsThroughSdk.
        Sdk.getInstance().exit(this);
    }
}
