/*
 * Declares every call Unity makes into the Android side: channel login, payment, role and account
 * events, patch download and channel configuration. UnityAndroidDeal implements it by forwarding
 * to MainActivity.instance.
 */
package com.zalvitec.xzn2.official;

/**
 * 本接口是让unity3d调用到安卓原生SDK
 *
 */
public interface UnityAndroidInterface {


    /**
     * 判断该渠道是否支持渠道登录
     *
     * @return boolean 是否支持
     */
    boolean iisChannelLogin();

    /**
     * 点击充值购买时使用
     *
     * @param param 商品相关信息
     */
    void igame_purchase(String param);

    /**
     * 确认购买完成
     */
    void ipurchaseok(int channel, boolean success);

    /**
     * 请求启动渠道登录界面
     *
     */
    void itoLoginSDK();

    /**
     * 保存热更地址、补丁包名和价格
     */
    void ionXmlData(int channelType, String xmlName, String sdkUrl, String modifyPrice, String patchPath);


    /**
     * 用户完成登录时调用
     */
    void ionUserLogin(int arg0, String arg1, String arg2, String arg3, String arg4);


    /**
     * 游戏角色登入时调用
     */
    void ionGameLogin(String arg0, String roleName, String roleId,
                      String roleGuild, String roleServerId, String serverName,
                      int roleLevel, int arg7, String roleJewel);

    /**
     * 用户创建角色时调用
     */
    void icreate_name(boolean isCreate, String roleName);

    /**
     * 退出登录时调用
     */
    void ilogout(int errorCode, String msg, String key, String isChangeAccOrData);

    /**
     * 用户角色升级时调用
     */
    void ionGameUserUpgrade(String param1, String param2, String param3, String param4, String param5, String param6);

    /**
     * 返回渠道配置字符串
     */
    String iswitch_channel();

    /**
     * 抽卡
     */
    void ionGameChouka(String param);


    /**
     * UnityAndroidDeal implements this with an empty body.
     */
    void ionUserRegister(String param);

    /**
     * UnityAndroidDeal implements this with an empty body.
     */
    void iopenUserCenter(String param);


    /**
     * UnityAndroidDeal always returns false.
     */
    boolean iisSurportGameCentor();


    /**
     * UnityAndroidDeal leaves this and the other five gold, item and jewel callbacks with empty
     * bodies.
     */
    void ionGoldConsume(String arg0, String arg1, int arg2, String arg3, int arg4);

    void ionGoldGet(String arg0, String arg1, int arg2, String arg3, int arg4);

    void ionItemConsume(String arg0, String arg1, int arg2, String arg3, String arg4, int arg5);

    void ionItemGet(String arg0, String arg1, int arg2, String arg3, String arg4, int arg5);

    void ionJewelConsume(String arg0, String arg1, int arg2, String arg3, int arg4);

    void ionJewelGet(String arg0, String arg1, int arg2, String arg3, int arg4);

    /**
     * @return 补丁包路径
     */
    String igetApkPath();

    /**
     * UnityAndroidDeal creates an AddApkDeal bound to MainActivity.instance and calls apkMerge.
     */
    void iloadApkDeal();

    /**
     * UnityAndroidDeal returns "quicksdk" or "onesdk" depending on MainActivity.misfromyijie.
     */
    String iyijieOrQuick();
}
