/*
 * Registers callbacks on the platform SDK singleton for init, login, logout, account switch,
 * payment and exit. Each callback turns its outcome into flags on the shared MainActivity, toasts,
 * logs and UnitySendMessage calls to named Unity scene objects. Login and account-switch successes
 * both go through newLoginSuccessDeal, which builds a space-separated result string for Unity and
 * remembers the last SDK user id. setUserInfo reads the role fields that UnityAndroidDeal copies
 * onto MainActivity and reports them to the SDK as a GameRoleInfo.
 */
package com.zalvitec.xzn2.official;

import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.yinyuewangluovivo.Extend;
import com.yinyuewangluovivo.Platform;
import com.yinyuewangluovivo.User;
import com.yinyuewangluovivo.entity.GameRoleInfo;
import com.yinyuewangluovivo.entity.UserInfo;
import com.yinyuewangluovivo.notifier.ExitNotifier;
import com.yinyuewangluovivo.notifier.InitNotifier;
import com.yinyuewangluovivo.notifier.LoginNotifier;
import com.yinyuewangluovivo.notifier.LogoutNotifier;
import com.yinyuewangluovivo.notifier.PayNotifier;
import com.yinyuewangluovivo.notifier.SwitchAccountNotifier;

class QuickSDKDeal {

    /**
     * Activity whose public fields (flags, channel, role data, mPay) serve as the state shared by
     * every callback below.
     */
    private MainActivity mainActivity;
    /**
     * Sent to Unity as the third token of every login result string.
     */
    private String mProductCode = "YOUR_PRODUCT_CODE";
    /**
     * UID of the last successful login or switch, null until the first one; it chooses the
     * trailing " 0" or " 1" of the Unity message.
     */
    private String mSDKUserId;

    QuickSDKDeal(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The setters are chained on Platform.getInstance(), so every notifier is attached to the same
     * platform object.
     */
    void initQkNotifiers () {
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                mainActivity.log_d("初始化成功");
                // When isToAndroidCV is set, ToAndroidCheckVersion is called on both success and
                // failure, with isSDKInit or isSDKInitFail recording which outcome happened.
                mainActivity.isSDKInit = true;
                if (mainActivity.isToAndroidCV) {
                    mainActivity.ToAndroidCheckVersion();
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                mainActivity.log_e("初始化失败:" + message);
                mainActivity.isSDKInitFail = true;
                if (mainActivity.isToAndroidCV) {
                    mainActivity.ToAndroidCheckVersion();
                }
            }
        })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo user) {
                        // A null user is only ignored, so Unity gets no login message in that
                        // case.
                        if (user != null) {
                            mainActivity.log_d("登陆成功\n\r" + "UserID:  " + user.getUID() + "\n\r" + "UserName:  "
                                    + user.getUserName() + "Age:  " + user.getAge());

                            // 0 routes the result to ui/login_gui as SDKLoginResult.
                            newLoginSuccessDeal(user,0);
                        }
                    }

                    @Override
                    public void onCancel() {
                        mainActivity.log_e("取消登陆");
                        // Cancel sends the same "failed 1" string as onFailed, so Unity sees
                        // cancel and failure the same way.
                        UnityPlayer.UnitySendMessage("ui/login_gui", "SDKLoginResult", "failed 1");
                        mainActivity.toasts(mainActivity.getText(R.string.login_cancel).toString());
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        UnityPlayer.UnitySendMessage("ui/login_gui", "SDKLoginResult", "failed 1");
                        mainActivity.log_e("登陆失败:" + message + ", trace: " + trace);
                        mainActivity.toasts(mainActivity.getText(R.string.loginfailed).toString());

                        // After a failed login, initquick is called again on the activity.
                        mainActivity.initquick();
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        mainActivity.log_d("注销成功");

                        // itoLoginSDK reads iswufan: for one channel id it then logs out instead
                        // of logging in and clears the flag.
                        mainActivity.iswufan = true;
                        UnityPlayer.UnitySendMessage("game_main", "re_char_ge_android_switchAccount", "");

                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        mainActivity.log_e("注销失败:" + message);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo user) {
                        if (user != null) {
                            mainActivity.log_d("切换账号成功\n\r" + "UserID:  " + user.getUID() + "\n\r" + "UserName:  "
                                    + user.getUserName());

                            // A nonzero flag routes the result to game_main as game_logout instead
                            // of the login screen.
                            newLoginSuccessDeal(user,1);
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        mainActivity.log_e("切换账号失败:" + message);
                    }

                    @Override
                    public void onCancel() {
                        mainActivity.log_e("取消切换账号");
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // On the "uc" channel a success is only logged, with no toast and no
                        // pay_done; every other channel gets both.
                        if (!mainActivity.mChannel.equals("uc")) {
                            mainActivity.toasts(mainActivity.getText(R.string.pay_done).toString());
                            mainActivity.mPay.pay_done();
                        }
                        mainActivity.log_d("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        mainActivity.log_e("支付取消，cpOrderID:" + cpOrderID);

                        mainActivity.toasts(mainActivity.getText(R.string.pay_cancel).toString());
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                        // On the "zxlosy" channel a failure callback is handled like a success,
                        // with the pay_done toast and mPay.pay_done().
                        if (mainActivity.mChannel.equals("zxlosy")) {
                            mainActivity.toasts(mainActivity.getText(R.string.pay_done).toString());
                            mainActivity.mPay.pay_done();
                        } else {
                            mainActivity.toasts(mainActivity.getText(R.string.pay_failed).toString());
                        }

                        mainActivity.log_e("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message + ",trace: " + trace);
                    }
                }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A successful SDK exit closes the activity.
                mainActivity.finish();
            }

            @Override
            public void onFailed(String message, String trace) {
                mainActivity.log_e("退出失败：" + message);
            }
        });

        mainActivity.log_d("quick initQkNotifiers end");
    }

    /**
     * Role fields come from MainActivity, and the remaining fields are fixed literals. isCreate is
     * true from icreate_name and false from ionGameLogin and ionGameUserUpgrade.
     */
    void setUserInfo(boolean isCreate) {
        GameRoleInfo info = new GameRoleInfo();
        info.setServerID(mainActivity.role_server_id);
        info.setServerName(mainActivity.server_name);
        info.setGameRoleName(mainActivity.role_name);
        info.setGameRoleID(mainActivity.role_id);
        info.setGameUserLevel(mainActivity.role_level);
        info.setGameBalance(mainActivity.role_jewel);
        info.setPartyName(mainActivity.role_guild);
        info.setVipLevel("999");
        info.setRoleCreateTime("1473141432");
        info.setPartyId("1100");
        info.setGameRoleGender("男");
        info.setGameRolePower("38");
        info.setPartyRoleId("11");
        info.setPartyRoleName("帮主");
        info.setProfessionId("38");
        info.setProfession("法师");
        info.setFriendlist("无");
        User.getInstance().setGameRoleInfo(mainActivity, info, isCreate);
    }

    /**
     * With UID "u1", channel type 5, token "t" and product code P, a first login sends "success u1
     * P 5 u1 t 18 0". The UID appears twice.
     */
    void newLoginSuccessDeal(UserInfo user,int isChangeAcc){
        String sdkInfo = "success " + user.getUID() + " " + mProductCode + " " + Extend.getInstance().getChannelType() + " " + user.getUID() + " "
                + user.getToken() + " " + "18";

        String messName = "SDKLoginResult";
        String classPath = "ui/login_gui";
        String logHead = "登入成功: ";

        if(isChangeAcc != 0){
            messName = "game_logout";
            classPath = "game_main";
            logHead = "切换账号成功: ";
        }
        // The first success after the object is created sends " 0", and every later one sends "
        // 1", even for the same UID.
        if(mSDKUserId == null) {
            UnityPlayer.UnitySendMessage(classPath, messName, sdkInfo + " 0");
            Log.e(mainActivity.mTag, logHead + user.getUID() + " 平台之前未登入");
        }else{
            UnityPlayer.UnitySendMessage(classPath, messName, sdkInfo + " 1");
            Log.e(mainActivity.mTag, logHead + user.getUID() + " 平台之前已登入");
        }
        // Updated only after sending, so the flag above reflects the state before this login.
        mSDKUserId = user.getUID();
    }

}
