/*
 * Reads and writes redeem codes and redemption history over a REST resource, asynchronously, with
 * libGDX networking. Each method builds an HttpRequest from a base URL looked up by key in
 * RestfulServices.restfulParams, adds the API key header and a 10000 ms timeout, and sends it with
 * Gdx.net. The call returns at once, and the outcome comes back through the ResultCallback. Each
 * request gets its own CallbackData, which starts out as a failure, and the listener fills it in
 * for a 2xx reply, an error status, a failure or a cancellation. Lookups return a single record or
 * null, and saves return what the server sends back.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.restful.entity.resps.GetRedeemCodeResp;
import cn.lorrolix.restful.entity.resps.GetRedeemHistoryResp;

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

import java.util.HashMap;

public class RedeemCodeService {
	/**
	 * Key for the redeem-code resource base URL: lookups and updates of a single record append "/"
	 * and the id, while saves post to the base URL itself.
	 */
	public static final String URL_KEY_REDEEM_CODE = "URL_REDEEM_CODE";
	/**
	 * Key for the redemption-history resource: it is queried with filter parameters and posted to
	 * for new entries.
	 */
	public static final String URL_KEY_REDEEM_HISTORY = "URL_REDEEM_HISTORY";

	/**
	 * 查找对象
	 * 
	 * @param id
	 * @param callback
	 */
	public void findRedeemCode(int id, final ResultCallback callback) {
		GameLog.info("findRedeemCode() - id=" + id);
		
		// Example: id 42 gives the URL_REDEEM_CODE base followed by "/42".
		String url = RestfulServices.restfulParams.getUrl(URL_KEY_REDEEM_CODE)
				+ "/" + id;

		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setUrl(url);
		// Every request in this class carries this API key header and a 10000 ms timeout.
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);

		// There is one CallbackData per call, captured by the listener below. It starts as a
		// failure, so each error path only replaces the message before reporting.
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		// Returns at once, and the result reaches the caller only through callback. A null
		// callback means the outcome is logged but not reported.
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The body is read before the status check but is used only in the 2xx branch.
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any 2xx status counts as success. For example, 204 goes down this branch and
				// tries to parse the body, while 404 goes to the else branch.
				if (statusCode >= 200 && statusCode < 300) {
					try {
						// If Gson throws here, success has not yet been set, so the catch reports
						// with success still false.
						GetRedeemCodeResp getRedeemCodeResp = new Gson().fromJson(
								result, GetRedeemCodeResp.class);
						
						GameLog.info("findRedeemCode() - resp="+getRedeemCodeResp);
						
						// success is true even when no record came back, so callers must check
						// data for null to tell a missing code from a found one.
						callbackData.success = true;
						callbackData.message = "success";
						// Only the first record is used. An empty or missing list, or an empty
						// body that Gson reads as null, leaves data null.
						if(getRedeemCodeResp!=null && getRedeemCodeResp.getRecords()!=null && getRedeemCodeResp.getRecords().size()>0){
							callbackData.data = getRedeemCodeResp.getRecords().get(0);
						}else{
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithCause("findRedeemCode() - error, e="+e.getMessage(), e);
						callbackData.message = KeyBuilder.build("failed,msg=", e.getMessage());
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("findRedeemCode() - statusCode="+statusCode);
					// Example: a 500 reply gives a message built from "failed,statusCode=" and
					// 500, and success stays false.
					callbackData.message = KeyBuilder.build("failed,statusCode=", statusCode);
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("findRedeemCode.failed() - t="+t.getMessage(), t);
				callbackData.message = KeyBuilder.build("failed,msg=", t.getMessage());
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				// Reported with message "cancelled" and success still false.
				GameLog.error("findRedeemCode.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * 查找用户兑换记录
	 * 
	 * @param userId
	 * @param redeemId
	 * @param callback
	 */
	public void findUserRedeemHistory(int userId, int redeemId,
			final ResultCallback callback) {
		GameLog.info("findUserRedeemHistory() - userId="+userId+",redeemId="+redeemId);
		
		// Both filters are sent together. For example, userId 7 and redeemId 3 append
		// "?filter=userId,eq,7&filter=redeemId,eq,3", so only rows matching that pair come back.
		String url = RestfulServices.restfulParams.getUrl(URL_KEY_REDEEM_HISTORY) + "?filter=userId,eq,"+userId+"&filter=redeemId,eq,"+redeemId;

		HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GetRedeemHistoryResp getRedeemHistoryResp = new Gson().fromJson(
								result, GetRedeemHistoryResp.class);
						
						GameLog.info("findUserRedeemHistory() - resp="+getRedeemHistoryResp);
						
						callbackData.success = true;
						callbackData.message = "success";
						// data holds the first matching history entry, or null when no entry
						// exists for this user and code.
						if(getRedeemHistoryResp!=null && getRedeemHistoryResp.getRecords()!=null && getRedeemHistoryResp.getRecords().size()>0){
							callbackData.data = getRedeemHistoryResp.getRecords().get(0);
						}else{
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithCause("findUserRedeemHistory() - error, e="+e.getMessage(), e);
						callbackData.message = KeyBuilder.build("failed,msg=", e.getMessage());
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("findUserRedeemHistory() - statusCode="+statusCode);
					callbackData.message = KeyBuilder.build("failed,statusCode=", statusCode);
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("findUserRedeemHistory.failed() - t="+t.getMessage(), t);
				callbackData.message = KeyBuilder.build("failed,msg=", t.getMessage());
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("findUserRedeemHistory.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * 兑换码置为无效
	 * 
	 * @param objectId
	 * @param callback
	 */
	public void redeem(int objectId, final ResultCallback callback) {
		GameLog.info("redeem() - objectId="+objectId);
		
		HttpRequest httpRequest = new HttpRequest(HttpMethods.PUT);
		// PUT to the single record at "/objectId", so only that code is changed.
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY_REDEEM_CODE) + "/" + objectId);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		// The body carries only the valid field, which Gson renders as {"valid":0}. No other field
		// of the record is sent.
		HashMap<String, Object> updateMap = new HashMap<String, Object>();
		updateMap.put("valid", 0);
		String updateJson = new Gson().toJson(updateMap);
		
		httpRequest.setContent(updateJson);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The response body is not read: a 2xx status alone marks success, and data stays
				// null.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
						callbackData.success = true;
						callbackData.message = "success";
						if (callback != null) {
							callback.callback(callbackData);
						}
				} else {
					GameLog.error("redeem() - statusCode="+statusCode);
					callbackData.message = KeyBuilder.build("failed,statusCode=", statusCode);
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("redeem.failed() - t="+t.getMessage(), t);
				callbackData.message = KeyBuilder.build("failed,msg=", t.getMessage());
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("redeem.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * 保存用户兑换码
	 * 
	 * @param redeemCode
	 * @param callback
	 */
	public void saveRedeemCode(final RedeemCode redeemCode, final ResultCallback callback) {
		GameLog.info("saveRedeemCode() - redeemCode="+redeemCode);
		
		HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY_REDEEM_CODE));
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		// The whole RedeemCode is serialized, and with default Gson settings any fields left null
		// are omitted from the JSON.
		String requestJson = new Gson().toJson(redeemCode);
		httpRequest.setContent(requestJson);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						callbackData.success = true;
						callbackData.message = "success";
						// The reply body must be a bare integer; for example, "15" gives data 15.
						// Any other text makes parseInt throw, and the catch puts the exception
						// text into the message.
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
					GameLog.error("saveRedeemCode() - statusCode="+statusCode);
					callbackData.message = KeyBuilder.build("failed,statusCode=", statusCode);
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("saveRedeemCode.failed() - t="+t.getMessage(), t);
				callbackData.message = KeyBuilder.build("failed,msg=", t.getMessage());
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("saveRedeemCode.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * 保存用户兑换历史
	 * 
	 * @param redeemHistory
	 * @param callback
	 */
	public void saveRedeemHistory(final RedeemHistory redeemHistory, final ResultCallback callback) {
		GameLog.info("saveRedeemHistory() - history="+redeemHistory);
		
		HttpRequest httpRequest = new HttpRequest(HttpMethods.POST);
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY_REDEEM_HISTORY));
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		// The whole RedeemHistory is serialized with default Gson settings, so null fields are
		// left out of the body.
		String requestJson = new Gson().toJson(redeemHistory);
		httpRequest.setContent(requestJson);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";
					// Here the body is passed on as the raw String with no parsing, so data is
					// whatever text the server returned.
					callbackData.data = result;
					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					GameLog.error("saveRedeemHistory() - statusCode="+statusCode);
					callbackData.message = KeyBuilder.build("failed,statusCode=", statusCode);
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("saveRedeemHistory.failed() - t="+t.getMessage(), t);
				callbackData.message = KeyBuilder.build("failed,msg=", t.getMessage());
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("saveRedeemHistory.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

}
