/*
 * Talks to a Bmob REST backend through libGDX's asynchronous HTTP client to look up redeem codes,
 * look up a user's redemption history, mark a code as used, and create code and history records.
 * Each public method builds its request from the global BmobSettings.instance: endpoint URLs come
 * from its extras map under the two key constants, and appId and apiKey go into headers. It then
 * sends the request with Gdx.net and returns at once. The outcome arrives later through the
 * caller's Callback as a Result whose success, message and data fields describe it. The methods
 * share no state and do not call each other, so any sequencing is up to the caller.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.RedeemCode;
import cn.lorrolix.bmob.entity.RedeemHistory;
import cn.lorrolix.bmob.entity.resps.GetRedeemCodeResp;
import cn.lorrolix.bmob.entity.resps.GetRedeemHistoryResp;
import cn.lorrolix.bmob.entity.resps.InsertResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import h8.JsonHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import m1.BmobSettings;
import m1.Callback;
import m1.Callback.Result;

/**
 * Has no instance fields, so each call builds its own request, listener and Result, and one
 * instance can serve any number of calls.
 */
public class BmobRedeemCodeService {
	/**
	 * Key into BmobSettings.instance.extras whose value is cast to String and used as the
	 * redeem-code table URL; queries append "?where=", updates append "/" plus an objectId,
	 * inserts post to it directly.
	 */
	public static final String URL_KEY_REDEEM_CODE = "URL_REDEEM_CODE";
	/**
	 * Key into BmobSettings.instance.extras for the redemption-history table URL, used for the
	 * where query and for inserts.
	 */
	public static final String URL_KEY_REDEEM_HISTORY = "URL_REDEEM_HISTORY";

	/**
	 * 根据id查询兑换码
	 * @param redeemId
	 * @param callback
	 */
	public void findRedeemCode(final String redeemId, final Callback callback){
		Gdx.app.log("bmob-neon", "findRedeemCode() - objectId="+redeemId);
		
		// Bmob's where parameter is a JSON object of field/value pairs, so the map serializes to
		// something like {"objectId":"abc123"}; HashMap ordering is irrelevant because JSON object
		// keys are unordered.
		HashMap<String, String> query = new HashMap<String, String>();
		query.put("objectId", redeemId);
		JsonHelper jsonHelper = new JsonHelper();
		String whereCondition = jsonHelper.toJson(query);
		
		// The JSON must be URL-encoded because its braces, quotes and colons cannot appear raw in
		// a query string.
		String url = (String)BmobSettings.instance.extras.get(URL_KEY_REDEEM_CODE)+"?where="+URLEncoder.encode(whereCondition);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", BmobSettings.instance.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobSettings.instance.apiKey);
		// Timeout is in milliseconds, so 10000 means ten seconds before the listener's failed
		// branch is expected to run.
		httpRequest.setTimeOut(10000);
		
		// The Result starts as a failure with message "error", so each error branch only needs to
		// overwrite message; it is final so the anonymous listener can capture it.
		final Result callbackData = new Result();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener(){
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String entityString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only 2xx statuses are treated as success; anything else, for example 404, yields
				// message "failed,statusCode=404" with success false.
				if(statusCode>=200 && statusCode<300){
					try{
						JsonHelper jsonHelper = new JsonHelper();
						GetRedeemCodeResp getRedeemCodeResp = jsonHelper.fromJson(entityString, GetRedeemCodeResp.class);
						Gdx.app.log("bmob-neon", "findRedeemCode() - resp="+getRedeemCodeResp);
						callbackData.success = true;
						callbackData.message = "success";
						// Only the first matching row is used. When nothing matches, success is
						// still true but data is null, so callers must test data, not success, to
						// tell "not found" apart from a found code.
						if(getRedeemCodeResp!=null && getRedeemCodeResp.getResults()!=null && getRedeemCodeResp.getResults().size()>0){
							callbackData.data = getRedeemCodeResp.getResults().get(0);
						}else{
							callbackData.data = null;
						}
						if(callback!=null)callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.log("bmob-neon", "findRedeemCode() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.log("bmob-neon", "findRedeemCode() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.log("bmob-neon", "findRedeemCode.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findRedeemCode.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
	/**
	 * 查询用户历史兑换记录
	 * @param userId
	 * @param redeemId
	 * @param callback
	 */
	public void findUserRedeemHistory(final String userId,final String redeemId, final Callback callback){
		Gdx.app.log("bmob-neon", "findUserRedeemHistory() - userId="+userId+",redeemId="+redeemId);
		
		// Both fields go into one where object, so only history rows whose userId and redeemId
		// both match are returned.
		HashMap<String, String> query = new HashMap<String, String>();
		query.put("userId", userId);
		query.put("redeemId", redeemId);
		JsonHelper jsonHelper = new JsonHelper();
		String whereCondition = jsonHelper.toJson(query);
		
		// Same encoding as the code lookup, but against the history table URL.
		String url = (String)BmobSettings.instance.extras.get(URL_KEY_REDEEM_HISTORY)+"?where="+URLEncoder.encode(whereCondition);
		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", BmobSettings.instance.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobSettings.instance.apiKey);
		httpRequest.setTimeOut(10000);
		
		final Result callbackData = new Result();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener(){
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String entityString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						JsonHelper jsonHelper = new JsonHelper();
						GetRedeemHistoryResp resp = jsonHelper.fromJson(entityString, GetRedeemHistoryResp.class);
						Gdx.app.log("bmob-neon", "findUserRedeemHistory() - resp="+resp);
						callbackData.success = true;
						callbackData.message = "success";
						// As in findRedeemCode, a successful query with no rows gives success true
						// and data null, meaning no history record matched this user and code.
						if(resp!=null && resp.getResults()!=null && resp.getResults().size()>0){
							callbackData.data = resp.getResults().get(0);
						}else{
							callbackData.data = null;
						}
						if(callback!=null)callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.log("bmob-neon", "findUserRedeemHistory() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.log("bmob-neon", "findUserRedeemHistory() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.log("bmob-neon", "findUserRedeemHistory.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findUserRedeemHistory.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
	/**
	 * 兑换
	 * @param redeemId
	 * @param callback
	 */
	public void redeem(final String redeemId, final Callback callback){
		Gdx.app.log("bmob-neon", "redeem() - objectId="+redeemId);
		
		// PUT to the table URL followed by "/" and the objectId targets that single record.
		HttpRequest httpRequest = new HttpRequest(HttpMethods.PUT);
		httpRequest.setUrl((String)BmobSettings.instance.extras.get(URL_KEY_REDEEM_CODE)+"/"+redeemId);
		httpRequest.setHeader("X-Bmob-Application-Id", BmobSettings.instance.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobSettings.instance.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		Map<String, Object> content = new HashMap<String, Object>();
		// The body carries only the valid field, set to 0, giving a JSON body of {"valid":0}.
		content.put("valid", 0);
		JsonHelper jsonHelper = new JsonHelper();
		httpRequest.setContent(jsonHelper.toJson(content));
		
		final Result callbackData = new Result();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener(){
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The response body is never read here, so on success data stays null and only
				// success and message change.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					callbackData.success = true;
					callbackData.message = "success";
					if(callback!=null)callback.callback(callbackData);
				}else{
					Gdx.app.log("bmob-neon", "redeem() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.log("bmob-neon", "redeem.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "redeem.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
	/**
	 * 保存兑换码
	 * @param redeemCode
	 * @param callback
	 */
	public void saveRedeemCode(final RedeemCode redeemCode, final Callback callback){
		Gdx.app.log("bmob-neon", "saveRedeemCode() - redeemCode="+redeemCode);
		
		// POST to the bare table URL creates a new record rather than updating one.
		HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		httpRequest.setUrl((String)BmobSettings.instance.extras.get(URL_KEY_REDEEM_CODE));
		httpRequest.setHeader("X-Bmob-Application-Id", BmobSettings.instance.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobSettings.instance.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		JsonHelper jsonHelper = new JsonHelper();
		// The whole RedeemCode entity is serialized as the JSON body, so its fields become the
		// record's columns.
		httpRequest.setContent(jsonHelper.toJson(redeemCode));
		
		final Result callbackData = new Result();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener(){
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String entityString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						JsonHelper jsonHelper = new JsonHelper();
						InsertResp resp = jsonHelper.fromJson(entityString, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// On success, data is the objectId string of the newly created record,
						// which findRedeemCode or redeem can then use.
						callbackData.data = resp.getObjectId();
						if(callback!=null)callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.log("bmob-neon", "saveRedeemCode() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.log("bmob-neon", "saveRedeemCode() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.log("bmob-neon", "saveRedeemCode.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveRedeemCode.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
	/**
	 * 保存兑换历史
	 * @param history
	 * @param callback
	 */
	public void saveRedeemHistory(final RedeemHistory history, final Callback callback){
		
		Gdx.app.log("bmob-neon", "saveRedeemHistory() - history="+history);
		
		// POST to the history table URL inserts one new history record per call.
		HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		httpRequest.setUrl((String)BmobSettings.instance.extras.get(URL_KEY_REDEEM_HISTORY));
		httpRequest.setHeader("X-Bmob-Application-Id", BmobSettings.instance.appId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", BmobSettings.instance.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		JsonHelper jsonHelper = new JsonHelper();
		// The RedeemHistory entity is sent as the JSON body.
		httpRequest.setContent(jsonHelper.toJson(history));
		
		final Result callbackData = new Result();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener(){
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String entityString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						JsonHelper jsonHelper = new JsonHelper();
						InsertResp resp = jsonHelper.fromJson(entityString, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// data becomes the new history record's objectId string.
						callbackData.data = resp.getObjectId();
						if(callback!=null)callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.log("bmob-neon", "saveRedeemHistory() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.log("bmob-neon", "saveRedeemHistory() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.log("bmob-neon", "saveRedeemHistory.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveRedeemHistory.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}

}
