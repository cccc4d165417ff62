/*
 * Loads and saves remote configuration records over a REST resource, asynchronously, through
 * libGDX networking. Both methods look up the same base URL by key in
 * RestfulServices.restfulParams, add the API key header, send with Gdx.net and return at once. The
 * result arrives through the ResultCallback as a CallbackData that starts out as a failure. The
 * listener updates it for a 2xx reply, an error status, a failure or a cancellation.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.RemoteConfig;
import cn.lorrolix.restful.entity.resps.GetRemoteConfigResp;

import app.core.GameLog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.google.gson.Gson;

import restful.RestfulServices;
import restful.ResultCallback;
import restful.ResultCallback.CallbackData;

import app.text.KeyBuilder;

public class RemoteConfigService {
	/**
	 * Key for the remote-config base URL: the load reads from it and the save posts to it.
	 */
	public static final String URL_KEY = "URL_REMOTE_CONFIG";
	

	public void loadAllRemoteConfigs(final ResultCallback callback){
		GameLog.info("loadAllRemoteConfigs()");
		// Unlike the save, no timeout or Content-Type is set on this request, so the HttpRequest
		// defaults apply.
		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		// Fetches the whole collection, with no filter or id appended.
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY));
		
		// The state is pre-set to a failure, so each error path only swaps in its own message.
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void cancelled() {
				GameLog.error("loadAllRemoteConfigs.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				// Network-level errors land here, and the throwable's message is put into the
				// callback message.
				GameLog.errorWithCause("loadAllRemoteConfigs.failed() - t="+t.getMessage(), t);
				callbackData.message = KeyBuilder.build("failed,msg=", t.getMessage());
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any 2xx status is treated as a reply to parse; everything else goes to the else
				// branch with the status code in the message.
				if (statusCode >= 200 && statusCode < 300) {
					try {
						// If parsing throws, success is not yet set, so the catch reports with
						// success false.
						GetRemoteConfigResp getRemoteConfigResp = new Gson().fromJson(result, GetRemoteConfigResp.class);
						GameLog.info("loadAllRemoteConfigs() - resp="+getRemoteConfigResp);
						callbackData.success = true;
						// The full list goes into data, not just its first element. A reply with
						// zero records, or an empty body that Gson reads as null, reports success
						// true and data null, with message still at its initial "error".
						if(getRemoteConfigResp!=null && getRemoteConfigResp.getRecords()!=null && getRemoteConfigResp.getRecords().size()>0){
							callbackData.message = "success";
							callbackData.data = getRemoteConfigResp.getRecords();
						}else{
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithCause("loadAllRemoteConfigs() - error="+e.getMessage(), e);
						callbackData.message = KeyBuilder.build("failed,msg=", e.getMessage());
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("loadAllRemoteConfigs() - statusCode="+statusCode);
					// Example: a 403 reply gives a message built from "failed,statusCode=" and
					// 403, and success stays false.
					callbackData.message = KeyBuilder.build("failed,statusCode=", statusCode);
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});
	}

	/**
	 * 保存一个远程配置
	 * @param bean
	 * @param callback
	 */
	public void saveRemoteConig(final RemoteConfig bean, final ResultCallback callback) {
		GameLog.info("saveRemoteConig() - bean="+bean);
		
		HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY));
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		// The save uses the same 10000 ms timeout as the redeem requests.
		httpRequest.setTimeOut(10000);

		// The whole RemoteConfig is serialized with default Gson settings, so null fields are left
		// out of the posted JSON.
		String requestJson = new Gson().toJson(bean);
		httpRequest.setContent(requestJson);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void cancelled() {
				GameLog.error("saveRemoteConig.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("saveRemoteConig.failed() - t="+t.getMessage(), t);
				callbackData.message = KeyBuilder.build("failed,msg=", t.getMessage());
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						callbackData.success = true;
						callbackData.message = "success";
						// The reply must be a bare integer; for example, "8" gives data 8. Other
						// text makes parseInt throw, and the catch puts the exception text into
						// the message.
						callbackData.data = Integer.parseInt(result);
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						callbackData.message = KeyBuilder.build("failed,msg=", e.getMessage());
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("saveRemoteConig() - statusCode="+statusCode);
					callbackData.message = KeyBuilder.build("failed,statusCode=", statusCode);
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
		});
	}

}
