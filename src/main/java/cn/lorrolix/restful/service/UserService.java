/*
 * Wraps a REST user table and a rank endpoint for the game. Each public method builds one HTTP
 * request from the base URL and API key in RestfulServices.restfulParams, sends it through
 * Gdx.net, and reports the outcome later through a ResultCallback instead of a return value. Every
 * request has the same shape: a CallbackData preset to failure with message "error" is captured by
 * the listener, which overwrites it on a 2xx status, another status, a transport failure or a
 * cancellation, then passes it to the callback when one was given. Queries decode JSON with Gson
 * using the "yyyy-MM-dd HH:mm:ss" date pattern, and writes send JSON built from the entity or a
 * field map. The neighbor-ranking methods chain two of these calls: a rank lookup, then a window
 * of users ordered by the same field.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;
import cn.lorrolix.restful.entity.resps.GetSocializeUserResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.core.GameLog;
import app.player.TimeUtil;
import restful.RestfulServices;
import restful.ResultCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no mutable fields, so every call builds its own request, listener and CallbackData, and
 * calls do not share state through the service. restfulParams must already hold the URLs and key,
 * because each method reads them when it builds its request.
 */
public class UserService {
	/**
	 * Key passed to restfulParams.getUrl to get the user collection URL; single records are
	 * addressed as that URL plus "/id", and queries append "?..." parameters.
	 */
	public static final String URL_KEY = "URL_USER";
	/**
	 * Key for the rank endpoint, used only by getUserRankPosition, whose path then takes the order
	 * field and the value to locate.
	 */
	public static final String URL_RANK = "URL_RANK";
	
	/**
	 * 删除玩家
	 * @param id
	 * @param callback
	 */
	public void deleteUser(int id,ResultCallback callback){
		GameLog.info("deleteUser() - id=" + id);
		// The record is addressed by path, so id 42 becomes the user URL followed by "/42"; no
		// body is sent.
		String url = RestfulServices.restfulParams.getUrl(URL_KEY)+"/"+id;
		
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.DELETE);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		// Timeout in milliseconds, ten seconds, the same for every request in this class.
		httpRequest.setTimeOut(10000);
		
		// Declared final so the anonymous listener can capture it; it is preset to failure so any
		// outcome that is not a 2xx status reports success=false without setting it again.
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		// Returns at once; the listener later fills callbackData, and the caller learns the result
		// only through the callback.
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// For a delete the body is ignored, so success depends only on a 2xx status and
				// data stays null.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";

					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					GameLog.error("deleteUser() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("deleteUser.failed() - t=" + t.getMessage(), t);
				// t.getMessage() can be null, in which case the message reads "failed,msg=null".
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("deleteUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * 按照过滤条件查找随机 玩家
	 * @param limit - 限制记录条数
	 * @param offset - 跳过记录条数
	 * @param callback
	 */
	public void findRandomUsers(int limit,int offset,ResultCallback callback){
		// The limit parameter takes the offset first and then the count, so limit=3 and offset=20
		// produce "?limit=20,3"; no order or filter parameter is added here.
		String url = RestfulServices.restfulParams.getUrl(URL_KEY)+"?limit=" + offset+","+limit;
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);

		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						// A new builder is made per response. If a date in the body does not match
						// the pattern, Gson throws and the catch branch reports the failure.
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						GetSocializeUserResp resp = (GetSocializeUserResp) gsonBuilder.create().fromJson(responseString,GetSocializeUserResp.class);
						GameLog.info("getUserTopRank() - resp=" + resp);
						// A decode error throws before this line, so success becomes true only
						// once the body has parsed.
						callbackData.success = true;
						callbackData.message = "success";
						
						// A missing records list gives success with null data, while an empty list
						// is passed on as an empty list. Callers must check both.
						if (resp!=null&&resp.getRecords()!=null) {
							callbackData.data = resp.getRecords();
						}else{
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithCause("getUserTopRank() - error, e=" + e.getMessage(), e);
						// Reached only by a decode error, because success is set after fromJson.
						// The callback therefore receives success=false with the exception
						// message.
						callbackData.message = "failed,msg=" + e.getMessage();
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("getUserTopRank() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("getUserTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("getUserTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * 按照过滤条件查找 玩家
	 * @param filed
	 * @param value
	 * @param callback
	 */
	public void findUser(String filed,String value,ResultCallback callback){
		GameLog.info("findUser() - filed=" + filed+",value="+value);
		// Builds a single equality filter, so findUser("channalUserId", "abc", cb) requests
		// "?filter=channalUserId,eq,abc".
		String url = RestfulServices.restfulParams.getUrl(URL_KEY)+"?filter=" + filed+",eq,"+value;
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);
		
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						GetSocializeUserResp resp = (GetSocializeUserResp) gsonBuilder.create().fromJson(responseString,GetSocializeUserResp.class);
						GameLog.info("findUser() - resp=" + resp);
						callbackData.success = true;
						callbackData.message = "success";
						
						// Only the first matching record is returned. When none match, the call
						// still succeeds with null data, so callers tell "not found" apart by
						// data, not by success.
						if (resp!=null&&resp.getRecords()!=null&&resp.getRecords().size()>0) {
							callbackData.data = resp.getRecords().get(0);
						}else{
							callbackData.data = null;
						}
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithCause("findUser() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("findUser() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("findUser.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("findUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * 按照渠道id查找用户
	 * @param channalUserId
	 * @param cb
	 */
	public void findUserByChannalUserId(String channalUserId,ResultCallback cb){
		// Passes the field name exactly as it is spelled in the record, so the result follows
		// findUser: the first match, or null data on success.
		findUser("channalUserId",channalUserId,cb);
	}	
	
	/**
	 * 获得改用户栈的邻居用户
	 * @param tripleStar
	 * @param size
	 * @param cK
	 * @param callback
	 */
	public void getTopNeighborUsers(int tripleStar,int size,boolean cK,ResultCallback callback){
		// Filled across both asynchronous steps; it reaches the caller only when the second step
		// succeeds.
		final UserRankingInfo rankingInfo = new UserRankingInfo();
		
		// Final copies of the parameters, captured by the nested anonymous callbacks.
		final int $size = size;
		final boolean $cK = cK;
		final ResultCallback $callback = callback;
		// Step one asks the rank endpoint where this tripleStar value lies when users are ordered
		// by tripleStar descending. The parameter named rank there is this score.
		getUserRankPosition(tripleStar,"tripleStar",new ResultCallback() {
			public void callback(CallbackData data) {
				if(data.success){
					// The cast relies on getUserRankPosition storing the Integer from parseInt in
					// data on success.
					int rank = (Integer) data.data;
					// The window covers positions rank-size+1 through rank. With rank 10 and size
					// 5, skip is 6 and the fetch takes 5 rows from 6. With rank 2 and size 5, skip
					// would be -2, so the clamp starts it at 0.
					int skip = rank-$size+1;
					if(skip<0)skip=0;
					
					rankingInfo.setRank(rank);
					rankingInfo.setSkip(skip);
					// Step two uses the same order field and passes cK through, so the window
					// comes from the same descending ordering the rank came from.
					getUserTopRankByLimit(skip,$size,$cK,"tripleStar",new ResultCallback() {
						public void callback(CallbackData data) {
							if(data.success){
								List<SocializeUser> users = (List<SocializeUser>) data.data;
								rankingInfo.setResult(true);
								rankingInfo.setUsers(users);
								// The CallbackData from the list query is reused with its success
								// and message kept, and only data is swapped from the user list to
								// rankingInfo. On failure it is forwarded unchanged and
								// rankingInfo is dropped.
								data.data = rankingInfo;
							}
							if($callback!=null)$callback.callback(data);
						}
					});
				}else if($callback!=null){
					// A failed rank lookup ends the chain, so the list request is never sent and
					// the caller receives the rank step's failure data.
					$callback.callback(data);
				}
			}
		});

	}
	
	/**
	 * 按pkscore，获得改用户栈的邻居用户
	 * @param pkScore
	 * @param size
	 * @param cK
	 * @param callback
	 */
	public void getTopNeighborUsersByPKScore(int pkScore,int size,boolean cK,ResultCallback callback){
		// Same two-step flow as getTopNeighborUsers, but both the rank lookup and the window are
		// ordered by pkScore.
		final UserRankingInfo rankingInfo = new UserRankingInfo();
		
		final int $size = size;
		final boolean $cK = cK;
		final ResultCallback $callback = callback;
		getUserRankPosition(pkScore,"pkScore",new ResultCallback() {
			public void callback(CallbackData data) {
				if(data.success){
					int rank = (Integer) data.data;
					// Rank 0 with size 3 gives -2, which is clamped to 0, so players near the top
					// get a window that starts at the first row.
					int skip = rank-$size+1;
					if(skip<0)skip=0;
					
					rankingInfo.setRank(rank);
					rankingInfo.setSkip(skip);
					getUserTopRankByLimit(skip,$size,$cK,"pkScore",new ResultCallback() {
						public void callback(CallbackData data) {
							if(data.success){
								List<SocializeUser> users = (List<SocializeUser>) data.data;
								rankingInfo.setResult(true);
								rankingInfo.setUsers(users);
								data.data = rankingInfo;
							}
							if($callback!=null)$callback.callback(data);
						}
					});
				}else if($callback!=null){
					$callback.callback(data);
				}
			}
		});

	}	
	
	
	/**
	 * 获得玩家 信息
	 * @param id
	 * @param callback
	 */
	public void getUser(int id,ResultCallback callback){
		GameLog.info("getUser() - id=" + id);
		// Fetches one record by path id and decodes the body directly as a SocializeUser rather
		// than as a records wrapper.
		String url = RestfulServices.restfulParams.getUrl(URL_KEY) +"/"+id;
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);
		
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						SocializeUser resp = (SocializeUser) gsonBuilder.create().fromJson(responseString,SocializeUser.class);
						GameLog.info("getUser() - resp=" + resp);
						
						// Gson returns null for an empty body, so a 2xx response with no content
						// leaves success false and message "error".
						if(resp!=null){
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data = resp;
						}
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithCause("getUser() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("getUser() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("getUser.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("getUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}	
	
	
	/**
	 * 获得该玩家的等级排名
	 * @param rank
	 * @param orderField
	 * @param callback
	 */
	public void getUserRankPosition(int rank,String orderField,ResultCallback callback){
		// The path carries the order field, an encoded space and DESC, then the value. orderField
		// pkScore with rank 1500 gives the rank URL followed by "/pkScore%20DESC/1500".
		String url = RestfulServices.restfulParams.getUrl(URL_RANK)+"/"+orderField+"%20DESC/"+rank;
		GameLog.info("getUserRankPosition() - id=" + rank+",order="+orderField+",url="+url);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);
		
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						// Success is set before parsing, which is why the catch below has to reset
						// it to false when the body is not an integer.
						callbackData.success = true;
						callbackData.message = "success";
						// The body must be a bare integer such as "7". parseInt does not trim, so
						// whitespace or JSON around the number makes it throw.
						callbackData.data = Integer.parseInt(responseString);

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						callbackData.success = false;
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("getUserRankPosition() - statusCode=" + statusCode+",responseString="+responseString);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("getUserRankPosition.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("getUserRankPosition.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * orderBy,这个值可以是tripleStar,pkScore等字段名
	 * @param pageNum
	 * @param pageSize
	 * @param cK
	 * @param orderBy
	 * @param callback
	 */
	public void getUserTopRank(int pageNum,int pageSize,boolean cK,String orderBy,ResultCallback callback){
		// Opens the query string so that each optional filter can end with "&" and the order and
		// page part can follow.
		String url = RestfulServices.restfulParams.getUrl(URL_KEY)+"?";
		// With cK false, two filters are added. crack not equal to 1 excludes users flagged
		// through setCrack, and orderBy greater than 0 drops users with no score in that field.
		if(!cK){
			//不包括ck用户
			url = url+"filter=crack,neq,1&";
			url = url+"filter="+orderBy+",gt,0&";
		}
		// With cK false, orderBy pkScore, page 2 and size 20, the query is
		// "?filter=crack,neq,1&filter=pkScore,gt,0&order=pkScore,desc&page=2,20". With cK true,
		// only the order and page parts remain.
		url = url + "order="+orderBy+",desc&page=" + pageNum+","+pageSize;
		GameLog.info("getUserTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+cK+", url="+url);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						GetSocializeUserResp resp = (GetSocializeUserResp) gsonBuilder.create().fromJson(responseString,GetSocializeUserResp.class);
						GameLog.info("getUserTopRank() - resp=" + resp);
						callbackData.success = true;
						callbackData.message = "success";
						
						// Records are handed over as a list. A missing list gives null data even
						// though success is already true.
						if (resp!=null&&resp.getRecords()!=null) {
							callbackData.data = resp.getRecords();
						}else{
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithCause("getUserTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("getUserTopRank() - statusCode=" + statusCode+",responseString="+responseString);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("getUserTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("getUserTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}	
	
	/**
	 * 按排序字段获取排行，请求参数为limit=skip,limit
	 * @param skip
	 * @param limit
	 * @param cK
	 * @param orderBy
	 * @param callback
	 */
	public void getUserTopRankByLimit(int skip,int limit,boolean cK,String orderBy,ResultCallback callback){
		String url = RestfulServices.restfulParams.getUrl(URL_KEY)+"?";
		// When cK is false only the crack filter is applied. Unlike getUserTopRank, users with 0
		// in orderBy are kept, so a neighbor window can reach the bottom of the ordering.
		if(!cK){
			//不包括ck用户
			url = url+"filter=crack,neq,1&";
		}
		// limit takes skip and then count, so skip 6 with limit 5 gives "&limit=6,5", which is
		// what getTopNeighborUsers sends.
		url = url+"order="+orderBy+",desc&limit="+skip+","+limit;
		GameLog.info("getUserTopRank() - skip"+skip+",limit="+limit+",crack="+cK+", url="+url);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		
		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						GetSocializeUserResp resp = (GetSocializeUserResp) gsonBuilder.create().fromJson(responseString,GetSocializeUserResp.class);
						GameLog.info("getUserTopRank() - resp=" + resp);
						callbackData.success = true;
						callbackData.message = "success";
						
						if (resp!=null&&resp.getRecords()!=null) {
							// The list is passed on as decoded. getTopNeighborUsers casts it to
							// List<SocializeUser>, so records must decode to that element type.
							callbackData.data = resp.getRecords();
						}else{
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithCause("getUserTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("getUserTopRank() - statusCode=" + statusCode+",responseString="+responseString);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("getUserTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("getUserTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}	
	
	
	/**
	 * 保存 玩家
	 * @param user
	 * @param callback
	 */
	public void saveUser(cn.lorrolix.restful.entity.SocializeUser user, ResultCallback callback){
		GameLog.info("saveUser() - user=" + user);
		//重置id
		user.setId(null);
		// Both timestamps on the caller's object are overwritten with the current time. The object
		// is changed in place, and the dates are serialized with the builder's pattern below.
		user.setCreatedAt(new Date());
		user.setUpdatedAt(new Date());
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY));
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		// Declares the JSON body. The GET and DELETE requests in this class send no body.
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		// Gson leaves out null fields by default, so the id cleared above is not included in the
		// POST body.
		String json =  gsonBuilder.create().toJson(user);
		
		httpRequest.setContent(json);

		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						callbackData.success = true;
						callbackData.message = "success";
						// A 2xx body is parsed as an integer and passed as data. Any other body
						// reports success=false even though the POST itself returned 2xx.
						callbackData.data = Integer.parseInt(responseString);

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						callbackData.success = false;
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					GameLog.error("saveUser() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("saveUser.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("saveUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	
	/**
	 * 设置为作弊或者取消作弊标志
	 * @param id
	 * @param crack
	 * @param callback
	 */
	public void setCrack(int id,boolean crack,ResultCallback callback){
		GameLog.info("setCrack() - id=" + id+",crack="+crack);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		// Updates the record addressed by path id. The body holds only the flag and a fresh
		// updatedAt.
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY)+"/"+id);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		Map m = new HashMap();
		// The boolean is sent as 1 or 0, the same value the ranking queries compare against with
		// crack,neq,1 when cK is false.
		m.put("crack",crack?1:0);
		m.put("updatedAt",TimeUtil.now());
		// Plain Gson without the entity date pattern, so updatedAt is serialized however Gson's
		// defaults render whatever TimeUtil.now() returns.
		Gson gson = new Gson();
		String json =  gson.toJson(m);
		
		httpRequest.setContent(json);

		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The response body is never read, so success means only a 2xx status and data
				// stays null.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";

					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					GameLog.error("setCrack() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("setCrack.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("setCrack.cancelled()");
				callbackData.message = "cancelled";
				
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * 设置vip
	 * @param id
	 * @param vip
	 * @param callback
	 */
	public void setVip(int id,int vip,ResultCallback callback){
		GameLog.info("setVip() - id=" + id+",vip="+vip);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		// Updates only vip and updatedAt on the record addressed by path id. vip is sent as given,
		// with no range check.
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY)+"/"+id);
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setTimeOut(10000);
		Map m = new HashMap();
		m.put("vip",vip);
		m.put("updatedAt",TimeUtil.now());
		Gson gson = new Gson();
		String json =  gson.toJson(m);
		
		httpRequest.setContent(json);

		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// As in setCrack, only the status is checked, and no data is returned on success.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";

					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					GameLog.error("setVip() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("setVip.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.error("setVip.cancelled()");
				callbackData.message = "cancelled";
				
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}	
	
	
	
	
	/**
	 * 更新 玩家信息，有哪些值需要更新，只需要指定它的值，没有指定的就不会修改
	 * @param user
	 * @param callback
	 */
	public void updateUser(cn.lorrolix.restful.entity.SocializeUser user, ResultCallback callback){
		GameLog.info("updateUser() - user=" + user);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		// user.getId() must be set, because it is placed in the path and never in the body.
		httpRequest.setUrl(RestfulServices.restfulParams.getUrl(URL_KEY)+"/"+user.getId());
		httpRequest.setHeader("X-API-Key", RestfulServices.restfulParams.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		// Only fields whose getters return non-null become keys. A field therefore cannot be
		// cleared to null through this method, and id and createdAt are never sent.
		Map m = new HashMap();
		if(user.getChannalCode()!=null){
			m.put("channalCode",user.getChannalCode());
		}
		if(user.getChannalUserId()!=null){
			m.put("channalUserId",user.getChannalUserId());
		}
		if(user.getCountry()!=null){
			m.put("country",user.getCountry());
		}
		if(user.getGender()!=null){
			m.put("gender",user.getGender());
		}
		if(user.getHeadPicFileName()!=null){
			m.put("headPicFileName",user.getHeadPicFileName());
		}
		if(user.getUsername()!=null){
			m.put("username",user.getUsername());
		}
		if(user.getDisplayName()!=null){
			m.put("displayName",user.getDisplayName());
		}
		if(user.getCoin()!=null){
			m.put("coin",user.getCoin());
		}
		if(user.getCash()!=null){
			m.put("cash",user.getCash());
		}
		if(user.getDailyCups()!=null){
			m.put("dailyCups",user.getDailyCups());
		}
		if(user.getPassLevels()!=null){
			// passLevels and star map onto the tripleLevels and tripleStar columns. tripleStar is
			// the same column used as the order field in getTopNeighborUsers and its rank lookup.
			m.put("tripleLevels",user.getPassLevels());//字段名与实际对不上
		}
		if(user.getStar()!=null){
			m.put("tripleStar",user.getStar());//字段名与实际对不上
		}
		if(user.getPkScore()!=null){
			m.put("pkScore",user.getPkScore());
		}
		if(user.getRemoveAd()!=null){
			m.put("removeAd",user.getRemoveAd());
		}
		if(user.getBeginnerPack()!=null){
			m.put("beginnerPack",user.getBeginnerPack());
		}
		if(user.getOnlineTime()!=null){
			m.put("onlineTime",user.getOnlineTime());
		}
		if(user.getSuccTimes()!=null){
			m.put("succTimes",user.getSuccTimes());
		}
		if(user.getFailTimes()!=null){
			m.put("failTimes",user.getFailTimes());
		}
		if(user.getTotalTimes()!=null){
			m.put("totalTimes",user.getTotalTimes());
		}
		if(user.getCurrentRoomId()!=null){
			m.put("currentRoomId",user.getCurrentRoomId());
		}
		if(user.getFinishedRoomId()!=null){
			m.put("finishedRoomId",user.getFinishedRoomId());
		}
		if(user.getStorageCapacity()!=null){
			m.put("storageCapacity",user.getStorageCapacity());
		}
		// Always added, so even a user whose fields are all null produces a PUT that changes only
		// updatedAt.
		m.put("updatedAt",TimeUtil.now());
		Gson gson = new Gson();
		// Plain Gson, as in setCrack, so values in the map are serialized with Gson defaults
		// rather than the entity date pattern.
		String json =  gson.toJson(m);
		
		httpRequest.setContent(json);

		final ResultCallback.CallbackData callbackData = new ResultCallback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The body is ignored, so success means only a 2xx status. The caller does not get
				// the updated record back.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";

					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					GameLog.error("updateUser() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;

					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.errorWithCause("updateUser.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				// A cancelled request keeps success false, and the caller sees message "cancelled"
				// with null data.
				GameLog.error("updateUser.cancelled()");
				callbackData.message = "cancelled";
				
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
}
