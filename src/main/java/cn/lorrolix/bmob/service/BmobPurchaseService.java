/*
 * Posts a Purchase record as JSON to the endpoint stored under URL_KEY and reports back through a
 * Callback. savePurchase sets the Bmob app id and REST key headers, serializes the purchase with
 * JsonHelper and sends it through Gdx.net. A single Callback.Result, preset to failure, is filled
 * by whichever listener method runs. Only a 2xx body that parses into InsertResp marks it
 * successful and adds the new objectId.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.Purchase;
import cn.lorrolix.bmob.entity.resps.InsertResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import h8.JsonHelper;

import m1.Bmob;
import m1.Callback;

/**
 * 购买
 */
public class BmobPurchaseService {

    /**
     * Looked up in Bmob.settings.urls to choose where purchases are posted.
     */
    public final static String URL_KEY = "URL_PURCHASE";

    public void savePurchase(Purchase purchase, Callback callback) {
        Gdx.app.log("bmob-neon", "savePurchase() - purchase=" + purchase);

        HttpRequest httpRequest = new HttpRequest("POST");
        httpRequest.setUrl(Bmob.settings.urls.get(URL_KEY));

        httpRequest.setHeader("X-Bmob-Application-Id", Bmob.settings.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", Bmob.settings.restKey);
        httpRequest.setHeader("Content-Type", "application/json");

        // 10000 ms, which is a ten-second limit.
        httpRequest.setTimeOut(10000);

        JsonHelper json = new JsonHelper();
        String content = json.toJson(purchase);
        httpRequest.setContent(content);

        // These defaults keep success false on every path except a parsed 2xx reply.
        Callback.Result callbackData = new Callback.Result();
        callbackData.success = false;
        callbackData.message = "error";

        HttpResponseListener listener = new HttpResponseListener() {

            @Override
            public void handleHttpResponse(HttpResponse httpResponse) {
                String str = httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();

                // Treats 200 to 299 as success. A 500, for instance, goes to the else branch with
                // the message failed,statusCode=500.
                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        JsonHelper json = new JsonHelper();
                        // If parsing or reading objectId throws, the catch reports the exception
                        // message and success stays false.
                        InsertResp resp = json.fromJson(str, InsertResp.class);

                        callbackData.success = true;
                        callbackData.message = "success";
                        callbackData.objectId = resp.getObjectId();
                        // A null callback is allowed on every path, and the result is then
                        // discarded.
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        Gdx.app.error("bmob-neon", "savePurchase() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    Gdx.app.log("bmob-neon", "savePurchase() - statusCode=" + statusCode);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.error("bmob-neon", "savePurchase.failed() - t=" + t.getMessage(), t);
                // Errors while sending or receiving end here, and the result keeps the message of
                // the throwable.
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                Gdx.app.error("bmob-neon", "savePurchase.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        };

        // Asynchronous: the method returns before the response arrives, and the callback runs from
        // the listener.
        Gdx.net.sendHttpRequest(httpRequest, listener);
    }

}
