/*
 * Sends the saved Google ID token and game identifier to the login endpoint on a worker thread,
 * then turns the reply into a login callback for the game. run builds the request from GoogleLogin
 * fields and posts it. The listener unwraps the "data" object and hands its text to dataHandler.
 * dataHandler stores the uid back into GoogleLogin for later purchase requests and reports the
 * product list. A parse error or an HTTP failure ends in onLoginFail.
 */
package com.zalvaza.core.http;

import android.util.Log;

import com.zalvaza.core.common.GoogleLogin;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.JsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginThread extends Thread {
    /** 服务端返回的data结构：uid、email、name、products（已购买的商品列表） */
    public void dataHandler(String jsonStr) throws JSONException {
        Log.d(AdConstants.LOGTAG,"处理服务端返回的数据");
        JSONObject jsonObject = new JSONObject(jsonStr);
        int uid = jsonObject.getInt("uid");
        String mail = jsonObject.getString("email");
        String name = jsonObject.getString("name");
        GoogleLogin.getInstance().uid = uid;

        JSONArray jsonArray = jsonObject.getJSONArray("products");
        Log.d(AdConstants.LOGTAG,"uid="+uid+" emial="+mail+" name="+name+" products="+jsonArray);

        // Each id gets a trailing comma, so ["a","b"] becomes "a,b," and an empty array gives an
        // empty string.
        StringBuilder products = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.d(AdConstants.LOGTAG,"product"+i+"="+jsonArray.getString(i));
            products.append(jsonArray.getString(i)).append(",");
        }

        JsManager.getInstance().onLoginSuccess(products.toString());
    }

    private final DefaultHttpListener defaultHttpListener = new DefaultHttpListener() {
        @Override
        public void success(String json) {
            Log.d(AdConstants.LOGTAG,"登录接口服务器返回 success："+json);
            try {

                JSONObject jsonObject = new JSONObject(json);
                JSONObject dataObject = jsonObject.getJSONObject("data");

                String data = dataObject.toString();
                dataHandler(data);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(AdConstants.LOGTAG,"success,但数据初始化失败，数据解析时异常。");
                JsManager.getInstance().onLoginFail();
            }
        }

        @Override
        public void fail(int code,String msg) {
            Log.d(AdConstants.LOGTAG,"登录接口服务器返回 fail："+msg);
            JsManager.getInstance().onLoginFail();
        }
    };

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("identid",GoogleLogin.getInstance().gameFlag);
            jsonObject.put("id_token",GoogleLogin.getInstance().googleIdToken);

            // If building the body throws, nothing is posted and no callback reaches the game.
            SDKHttp.post(AdConstants.loginApi,jsonObject,defaultHttpListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
