/*
 * Sends requests to a Bmob REST endpoint to read every remote config entry with GET or to insert
 * one RemoteConfig with POST. Both methods take the URL from the map in a_2.a.g under URL_KEY and
 * set the same application and REST key headers. Each builds one callbackData object preset to
 * false and "error" and shares it with an asynchronous libGDX listener. Every listener branch
 * (non-2xx status, parsed reply, exception, transport failure, cancellation) updates that object
 * and passes it to the callback once, unless the callback is null.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.RemoteConfig;
import cn.lorrolix.bmob.entity.resps.GetRemoteConfigResp;
import cn.lorrolix.bmob.entity.resps.InsertResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import h8.h_2;

import java.util.Map;

import m1.a_2;
import m1.b_2;

public class BmobRemoteConfigService {
	/**
	 * Both methods look up their URL in the map under this key, so a missing entry leaves the
	 * request URL null.
	 */
	public static final String URL_KEY = "URL_REMOTE_CONFIG";
	
	public void loadAllRemoteConfigs(final b_2 callback) {
		Gdx.app.log("bmob-neon", "loadAllRemoteConfigs()");
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) a_2.a.b);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) a_2.a.d);
		httpRequest.setUrl((String) ((Map) a_2.a.g).get(URL_KEY));
		
		// Presetting a to false means only the parse-success branch sets it to true; the other
		// branches just overwrite b with their own message.
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a = false;
		callbackData.b = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only codes from 200 to 299 continue to parsing; for example 201 passes, while
				// 304 or 404 report "failed,statusCode=404" and stop.
				if (!(statusCode >= 200 && statusCode < 300)) {
					Gdx.app.log("bmob-neon", "loadAllRemoteConfigs() - statusCode="+statusCode);
					callbackData.b = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
					return;
				}
				
				try {
					
					h_2 jsonUtils = new h_2();
					GetRemoteConfigResp resp = jsonUtils.b(jsonStr, GetRemoteConfigResp.class);
					Gdx.app.log("bmob-neon", "loadAllRemoteConfigs() - resp="+resp);
					
					callbackData.a = true;
					callbackData.b = "success";
					// A reply that parses to null, or has no results list, still counts as
					// success, with c set to null.
					if(resp!=null && resp.getResults()!=null) {
						callbackData.c = resp.getResults();
					}else {
						callbackData.c = null;
					}
					
					if (callback != null) {
						callback.callback(callbackData);
					}
				} catch (Exception e) {
					Gdx.app.error("bmob-neon", "loadAllRemoteConfigs() - error=" + e.getMessage(), e);
					callbackData.b = "failed,msg=" + e.getMessage();
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {

				Gdx.app.error("bmob-neon", "loadAllRemoteConfigs.failed() - t=" + t.getMessage(), t);
				callbackData.b = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "loadAllRemoteConfigs.cancelled()");
				callbackData.b = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

		});
	}
	
	public void saveRemoteConfig(RemoteConfig bean,final b_2 callback) {
		Gdx.app.log("bmob-neon", "saveRemoteConig() - bean="+bean);
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl((String) ((Map) a_2.a.g).get(URL_KEY));
		httpRequest.setHeader("X-Bmob-Application-Id", (String) a_2.a.b);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) a_2.a.d);
		httpRequest.setHeader("Content-Type", "application/json");
	    // Only the save request sets a timeout, 10000 ms; the load request keeps the default.
	    httpRequest.setTimeOut(10000);
		h_2 jsonUtils = new h_2();
		// The bean is serialised before sending, so a failure here throws from saveRemoteConfig
		// itself and no callback is invoked.
		String jsonStr = jsonUtils.f(bean);
		httpRequest.setContent(jsonStr);
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a = false;
		callbackData.b = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (!(statusCode >= 200 && statusCode < 300)) {
					Gdx.app.log("bmob-neon", "saveRemoteConig() - statusCode="+statusCode);
					callbackData.b = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
					return;
				}

				try {
					h_2 jsonUtils = new h_2();
					// The reply is parsed into InsertResp so that its object id can be passed on
					// in c.
					InsertResp insertResp = jsonUtils.b(jsonStr, InsertResp.class);
					callbackData.a = true;
					callbackData.b = "success";
					// If parsing returns null, this call throws NullPointerException, which the
					// catch below reports as a failure.
					callbackData.c = insertResp.getObjectId();
					if (callback != null) {
						callback.callback(callbackData);
					}
				} catch (Exception e) {
					Gdx.app.error("bmob-neon", "saveRemoteConig() - error, e=" + e.getMessage(), e);
					callbackData.b = "failed,msg=" + e.getMessage();
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {

				Gdx.app.error("bmob-neon", "saveRemoteConig.failed() - t=" + t.getMessage(), t);
				// Transport errors keep a false and put the throwable's message into b.
				callbackData.b = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveRemoteConig.cancelled()");
				callbackData.b = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

		});
	}

}
