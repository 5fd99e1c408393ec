/*
 * Singleton that delivers SDK events to the game in one of two ways. Through a registered
 * JsCallBack it sends JavaScript source; through a CsCallBack it sends a method name and a string
 * argument. Each event method uses the JS callback when one is set and the C# one only otherwise.
 * With neither registered, the event is dropped without a log. Strings placed in JS literals pass
 * through escapeJs, and registering a callback replaces the earlier one.
 */
package com.zalvaza.core.sdk;

import android.util.Log;

import java.util.Locale;

public class JsManager {
    private static JsManager instance;

    private JsCallBack jsCallBack;
    private CsCallBack csCallBack;

    /**
     * Synchronized so that the login and purchase worker threads, calling at the same moment, get
     * one shared instance.
     */
    public static synchronized JsManager getInstance(){
        if(instance == null){
            instance = new JsManager();
        }
        return instance;
    }

    // js获得回调监听
    public void onJSEvent(JsCallBack jsCallBack){
        this.jsCallBack = jsCallBack;
    }

    // Cs获得回调监听
    public void onCSEvent(CsCallBack csCallBack){
        this.csCallBack = csCallBack;
    }

    // 调用JS方法
    public void CallJs(String jsStr){
        // Event methods check for a callback before calling this, so the error log only appears
        // for direct callers.
        if (jsCallBack != null) {
            jsCallBack.CallJs(jsStr);
        } else {
            Log.e(AdConstants.LOGTAG,"js回调方法未注册!!!");
        }
    }

    // 调用C#方法
    public void CallCs(String method,String param){
        if (csCallBack != null) {
            csCallBack.CallCs(method,param);
        } else {
            Log.e(AdConstants.LOGTAG,"cs回调方法未注册!!!");
        }
    }

    // 转义后放入JS单引号字符串字面量
    private static String escapeJs(String str) {
        // Backslashes are escaped first; otherwise the backslashes added for quotes and line
        // breaks would be doubled again. For example, it's becomes it\'s and a\b becomes a\\b.
        // Null returns null, which String.format writes as the text null.
        if (str == null) {
            return null;
        }
        return str.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /** 视频播放成功 */
    public void onVideoSucc(){
        // Format strings without a placeholder return their text unchanged, so the locale only
        // matters when an argument is inserted.
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onVideoClose(true);"));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onVideoClose"), "true");
    }
    /** 视频播放失败 */
    public void onVideoFail(){
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onVideoClose(false);"));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onVideoClose"), "false");
    }
    /** 插屏广告显示 */
    public void onInterstitialShow(){
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onInterstitialShow();"));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onInterstitialShow"), "");
    }
    /** 插屏广告关闭 */
    public void onInterstitialClose(){
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onInterstitialClose();"));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onInterstitialClose"), "");
    }
    
    /** 获得当前的语言 */
    public void onGetLanguage(final String language) {
        // The JS path escapes the language because it is put inside JS source; the C# path passes
        // it unchanged.
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onGetLanguage('%s');",escapeJs(language)));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onGetLanguage"), language);
    }

    /** 购买成功，参数str：购买成功的productId列表 */
    public void onBuySuccess(String str) {
        // The C# path gets the fixed text "true", not the product list that the JS path receives.
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onBuySuccess('%s');",escapeJs(str)));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onBuySuccess"), "true");
    }

    /** 购买失败 */
    public void onBuyFail() {
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onBuyFail();"));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onBuyFail"), "false");
    }

    /** 登录服务器成功，参数products：已购买的productId列表 */
    public void onLoginSuccess(String products) {
        // Both paths get the product list, such as "a,b,", but only the JS copy is escaped.
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onLoginSuccess('%s');",escapeJs(products)));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onLoginSuccess"), products);
    }

    /** 登录服务器失败 */
    public void onLoginFail() {
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onLoginFail();"));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onLoginFail"), "");
    }

    /** 应用内评论成功 */
    public void onReviewAppSuccess() {
        if(jsCallBack != null)
            CallJs( String.format(Locale.getDefault(),"zs.Native.onReviewSuccess();"));
        else if (csCallBack != null)
            CallCs(String.format(Locale.getDefault(),"onReviewSuccess"), "");
    }
}
