/*
 * Reports a store purchase to the purchase endpoint on a worker thread and passes the server's
 * verdict to the game through JsManager. run sends the uid stored by the login flow, the game
 * identifier, the purchase token, the product id and the application id. The listener unwraps
 * "data" and hands its text to dataHandler. Only a status of 3 gives onBuySuccess. Any other
 * status, a JSON error or an HTTP failure gives onBuyFail.
 */
package com.zalvaza.core.http;

import android.util.Log;

import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.common.GoogleLogin;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.JsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseThread extends Thread {
    private final DefaultHttpListener defaultHttpListener = new DefaultHttpListener() {
        @Override
        public void success(String json) {
            Log.d(AdConstants.LOGTAG,"内购接口服务器返回 success："+json);
            try {

                JSONObject jsonObject = new JSONObject(json);
                JSONObject dataObject = jsonObject.getJSONObject("data");

                String data = dataObject.toString();
                dataHandler(data);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(AdConstants.LOGTAG,"success,但数据初始化失败，数据解析时异常。");
                JsManager.getInstance().onBuyFail();
            }
        }

        @Override
        public void fail(int code,String msg) {
            Log.d(AdConstants.LOGTAG,"内购接口服务器返回 fail："+msg);
            JsManager.getInstance().onBuyFail();
        }
    };

    /**
     * Unlike the login handler, this method catches its own JSON errors and reports onBuyFail, so
     * the catch in success only sees errors from unwrapping "data".
     */
    public void dataHandler(String jsonStr) {
        Log.d(AdConstants.LOGTAG,"处理服务端返回的数据");

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int purchaseStatus = jsonObject.getInt("status");  // 内购状态，3表示已完成内购确认
            Log.d(AdConstants.LOGTAG,"购买状态为："+purchaseStatus);
            JSONArray jsonArray = jsonObject.getJSONArray("products");
            // The list is built before the status check but is used only when the status is 3. For
            // example, ["gem100"] gives "gem100,".
            StringBuilder products = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                Log.d(AdConstants.LOGTAG,"product"+i+"="+jsonArray.getString(i));
                products.append(jsonArray.getString(i)).append(",");
            }


            if(purchaseStatus == 3){
                Log.d(AdConstants.LOGTAG,"已购买已确认，可以发放商品");
                JsManager.getInstance().onBuySuccess(products.toString());
            }else{
                JsManager.getInstance().onBuyFail();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            JsManager.getInstance().onBuyFail();
        }
    }


    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The uid is written by LoginThread.dataHandler, so a purchase sent before a
            // successful login carries whatever value GoogleLogin held before.
            jsonObject.put("uid",GoogleLogin.getInstance().uid);
            jsonObject.put("identid",GoogleLogin.getInstance().gameFlag);
            jsonObject.put("token",GoogleLogin.getInstance().purchaseToken);
            jsonObject.put("product_id",GoogleLogin.getInstance().productId);
            jsonObject.put("package", ZalvazaSdk.curApplicationId);

            SDKHttp.post(AdConstants.purchaseApi,jsonObject,defaultHttpListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
