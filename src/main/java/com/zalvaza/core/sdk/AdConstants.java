/*
 * Holds process-wide settings as static fields that the ad, login and purchase code read. Only the
 * log tag and the three ad platform names are final; every other field can be reassigned at
 * runtime. Time settings are in seconds, and AdManager multiplies startInterstitialCd by 1000 to
 * get milliseconds.
 */
package com.zalvaza.core.sdk;

public class AdConstants {

    public static String clientid = "";      // 服务端分配的clientid

    /** 日志TAG */
    public static final String LOGTAG = "zalvaza_app_print";

    /** 应用 key */
    public static String appKey;

    /* 是否开启推广统计 */
    public static boolean afSwitch;
    public static String afDevKey;

    /* 是否开启GA统计 */
    public static boolean gaSwitch = true;
    public static String gaGameKey;
    public static String gaGameSecret;

    /* 是否开启Tenjin统计 */
    public static boolean tenjinSwitch = true;
    public static String tenjinApiKey;

    /* 是否开启People API */
    public static boolean peopleApiSwitch = true;

    /* 是否开启无网络中断游戏的开关 */
    public static boolean networkCheckSwitch = true;

    public static String identid = "";

    /** 服务端的接口地址 */
    public static String loginApi = "";
    /**
     * This URL and loginApi both default to empty. The purchase and login threads post to them, so
     * they need real values before either thread runs.
     */
    public static String purchaseApi = "";

    /** 是否开启谷歌应用内评5星的弹框  默认开启 */
    public static boolean googleReviewSwitch = true;
    /** 打开游戏后，到弹出谷歌评论框的等待时间（秒） */
    public static int googleReviewTime = 160;

    /** 是否开启检查googleplay更新的弹框 默认开启 */
    public static boolean googleplayCheckSwitch = true;

    /** 纯净模式开关，true时不初始化广告 */
    public static boolean pureMode = false;
    /** 激励视频 id  */
    public static String rewardedId;
    /** 插屏 id  */
    public static String interstitialId;
    /** 插屏CD（秒） */
    public static int interstitialCd = 5;
    /** 每次启动游戏都需等待启动CD后才可弹插屏的开关 */
    public static boolean everyStartWaitInterstitial = true;
    /** 每次启动游戏时，可以弹开始弹插屏的时间（秒，当前时间 - 游戏启动时间） */
    public static int startInterstitialCd = 300;
    /** 循环插屏广告的间隔，-1表示不开启 */
    public static int loopInterstitialInterval = -1;
    /** banner id  */
    public static String bannerId;
    /** 启动图 id  */
    public static String splashId;

    /* 广告平台 */
    public static final String MAX = "MAX";
    public static final String MOBILE_ADS = "MOBILE_ADS";
    public static final String OPEN_MEDIATION = "OPEN_MEDIATION";

    // 第一次没网后，是否弹过框，false表示未弹过框
    public static boolean noNetworkShowed = false;
}
