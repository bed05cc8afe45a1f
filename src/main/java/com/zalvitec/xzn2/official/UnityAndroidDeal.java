/*
 * Implements the Unity-to-Android bridge by forwarding each call to the static
 * MainActivity.instance. It copies patch, price and role data into the activity's public fields.
 * It starts SDK login or logout through the User singleton and payments through mPay, and reports
 * role changes through quickDeal.setUserInfo. Every method dereferences MainActivity.instance, so
 * the activity must have set it before Unity calls in.
 */
package com.zalvitec.xzn2.official;

import android.os.Environment;

import com.unity3d.player.UnityPlayer;
import com.yinyuewangluovivo.User;

import java.io.File;

public class UnityAndroidDeal implements UnityAndroidInterface {
    @Override
    public boolean iisChannelLogin() {
        return MainActivity.instance.isChannelLogin;
    }

    @Override
    public void igame_purchase(String param) {
        MainActivity.instance.log_e("game_purchase(): param-->" + param);
        // The pay parameter is stored on the activity before payReady is called.
        MainActivity.instance.m_pay_param = param;
        MainActivity.instance.mPay.payReady();
    }

    @Override
    public void ipurchaseok(int channel, boolean success) {
        MainActivity.instance.log_e("purchaseok()");
        MainActivity.instance.mPay.transaction_done(channel);
    }

    @Override
    public void itoLoginSDK() {
        MainActivity.instance.log_d("toLoginSDK()");
        // For this one channel id, when the logout notifier or ilogout has set iswufan, the next
        // login request logs out instead and clears the flag. Otherwise it starts a normal SDK
        // login.
        if (MainActivity.instance.mChannelid.equals("16233ecf6ef023d3") && MainActivity.instance.iswufan) {
            MainActivity.instance.iswufan = false;
            User.getInstance().logout(MainActivity.instance);
        } else {
            User.getInstance().login(MainActivity.instance);
        }
    }

    @Override
    public void ionXmlData(int channelType, String xmlName, String sdkUrl, String modify_price, String patchPath) {
        MainActivity.instance.log_d("onXmlData()");

        MainActivity.instance.mSDKUrl = sdkUrl;
        // The patch name is the last "/" segment: "a/b/p.apk" gives "p.apk", and a path without
        // "/" is used whole.
        String[] urls = patchPath.split("/");
        MainActivity.instance.mPatchName = urls[urls.length - 1];

        MainActivity.instance.log_d("mPatchName: " + MainActivity.instance.mPatchName);
        MainActivity.instance.log_d("price: " + modify_price);
        MainActivity.instance.mPay.modify_price = modify_price;
    }

    @Override
    public void ionUserLogin(int loginMessage, String serverName, String versionNumber, String token, String loginUrl) {
        MainActivity.instance.log_d("onUserLogin(): ");
        MainActivity.instance.AppsFlyerPoint("onUserLogin");
    }

    @Override
    public void ionGameLogin(String user, String name, String id, String guild, String serverId, String serverName, int level, int afterLeve, String avatarFrame) {
        MainActivity.instance.log_e("onGameLogin(): ");

        MainActivity.instance.role_id = id;
        MainActivity.instance.role_name = name;
        // The int level is turned into a string by concatenation, for example 12 becomes "12".
        MainActivity.instance.role_level = level + "";
        MainActivity.instance.role_server_id = serverId;
        MainActivity.instance.server_name = serverName;
        MainActivity.instance.role_jewel = avatarFrame;
        MainActivity.instance.role_guild = guild;
        // false reports an existing role rather than a new one.
        MainActivity.instance.quickDeal.setUserInfo(false);

        MainActivity.instance.AppsFlyerPoint("onGameLogin");
    }

    @Override
    public void icreate_name(boolean isCreat, String fatContent) {
        // When isCreat is false, nothing is stored or reported.
        if (isCreat) {
            MainActivity.instance.role_name = fatContent;
            MainActivity.instance.quickDeal.setUserInfo(true);
            MainActivity.instance.AppsFlyerPoint("icreate_name");
        }
    }

    @Override
    public void ilogout(int errorCode, String msg, String key, String isChangeAccOrData) {
        MainActivity.instance.log_e("onGameLogout()");

        // "no" means a plain logout. Other channels log out through the SDK, whose success
        // notifier sends the same switch message. This channel sets iswufan and messages Unity
        // directly. Any other value is passed to the login screen unchanged as SDKLoginResult.
        if (isChangeAccOrData.equals("no")) {
            if (!MainActivity.instance.mChannelid.equals("16233ecf6ef023d3")) {
                User.getInstance().logout(MainActivity.instance);
            } else {
                MainActivity.instance.iswufan = true;
                UnityPlayer.UnitySendMessage("game_main", "re_char_ge_android_switchAccount", "");
            }
        } else {
            UnityPlayer.UnitySendMessage("ui/login_gui", "SDKLoginResult", isChangeAccOrData);
            MainActivity.instance.log_e("onGameLogout() isChangeAccOrData：" + isChangeAccOrData);
        }
    }

    @Override
    public void ionGameUserUpgrade(String r_id, String r_name, String r_level, String r_gold, String user_level, String r_gold2) {
        // Only level, jewel and guild are refreshed before reporting, and the role id and name
        // from ionGameLogin are kept.
        MainActivity.instance.role_level = r_level;
        MainActivity.instance.role_jewel = r_gold;
        MainActivity.instance.role_guild = user_level;

        MainActivity.instance.quickDeal.setUserInfo(false);
    }

    @Override
    public String iswitch_channel() {
        // Builds seven space-separated tokens: a fixed base address, app id, channel id, app key,
        // "hunfu/hunfu", a second base address and the gift key.
        String s = "https://assets.game.example/ " + MainActivity.instance.mAppid + " " + MainActivity.instance.mChannelid + " " + MainActivity.instance.mAppKey + " " + "hunfu/hunfu " + "http://oss.game.example/ " + MainActivity.instance.mGiftKey;
        MainActivity.instance.log_e("switch_channel(): s --> " + s);

        return s;
    }

    @Override
    public void ionGameChouka(String param) {
        // parts[2] must parse as an int. Fewer than three parts or a non-numeric third part
        // throws, and the exception is caught and logged.
        String[] parts = param.split("_-_");
        try {
            Integer.parseInt(parts[2]);
        } catch (Exception e) {
            MainActivity.instance.log_e("onGameChouka: " + e.toString());
        }
    }

    @Override
    public String igetApkPath() {
        MainActivity.instance.log_d("getApkPath()");

        // This relies on ionXmlData having set mPatchName earlier; otherwise the path ends in
        // "null".
        String patchPath = Environment.getExternalStorageDirectory().getPath() + File.separator + MainActivity.instance.mPatchName;
        MainActivity.instance.log_d("patchPath: " + patchPath);
        return patchPath;
    }

    @Override
    public void iloadApkDeal() {
        MainActivity.instance.log_d("loadApkDeal()");

        AddApkDeal addApkDeal = new AddApkDeal();
        // The activity is set before apkMerge runs.
        addApkDeal.m_mainActivity = MainActivity.instance;
        addApkDeal.apkMerge();
    }

    @Override
    public String iyijieOrQuick() {
        // misfromyijie true gives "quicksdk", and false gives "onesdk".
        return MainActivity.instance.misfromyijie ? "quicksdk" : "onesdk";
    }

    @Override
    public boolean iisSurportGameCentor() {
        return false;
    }

    @Override
    public void ionGoldConsume(String arg0, String arg1, int arg2, String arg3, int arg4) {

    }

    @Override
    public void ionGoldGet(String arg0, String arg1, int arg2, String arg3, int arg4) {

    }

    @Override
    public void ionItemConsume(String arg0, String arg1, int arg2, String arg3, String arg4, int arg5) {

    }

    @Override
    public void ionItemGet(String arg0, String arg1, int arg2, String arg3, String arg4, int arg5) {

    }

    @Override
    public void ionJewelConsume(String arg0, String arg1, int arg2, String arg3, int arg4) {

    }

    @Override
    public void ionJewelGet(String arg0, String arg1, int arg2, String arg3, int arg4) {

    }

    @Override
    public void ionUserRegister(String arg0) {

    }

    @Override
    public void iopenUserCenter(String arg0) {

    }
}
