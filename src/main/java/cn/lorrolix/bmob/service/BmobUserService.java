/*
 * Wraps REST calls on a remote user table: reading, ranking, inserting, updating and deleting
 * rows, plus setting the vip and crack fields. Every method builds a Net.HttpRequest from the base
 * URL stored under URL_KEY in the a_2.a.g map and the two header values a_2.a.b and a_2.a.d, then
 * sends it with Gdx.net. The result always comes back asynchronously through a b_2 callback, never
 * as a return value. Each call creates its own b_2.a_2 result object, preset to a=false and
 * b="error", which the response listener fills in before passing it on. getTopNeighborUsers chains
 * getUserRankPosition and then getUsers, running the second request only after the first one
 * succeeds.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.bmob.entity.resps.CountResp;
import cn.lorrolix.bmob.entity.resps.DeleteResp;
import cn.lorrolix.bmob.entity.resps.GetSocializeUserResp;
import cn.lorrolix.bmob.entity.resps.InsertResp;
import cn.lorrolix.bmob.entity.resps.UserRankingInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import h8.h_2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m1.a_2;
import m1.b_2;

/**执行bmob user表操作
 */
public class BmobUserService {
	/**
	 * Key looked up in the a_2.a.g map to get the base URL of the user table; every request URL in
	 * this class starts with that value.
	 */
	public static final String URL_KEY="URL_USER";
	public BmobUserService(){
		
	}
	
	/**
	 * Sends a PUT to base URL + "/" + objectId with a JSON body holding only the vip field, so no
	 * other column of the row is written. On any 2xx status the callback gets a=true and
	 * b="success"; the response body is never read.
	 */
	public void setVip(String objectId,final int vip,final b_2 callback){
		Gdx.app.log("bmob-neon", "setVip() - objectId="+objectId+",vip="+vip);
		// The objectId is appended as it is, without URL encoding, so it must already be
		// path-safe.
		String url = ((Map<String, String>)a_2.a.g).get(URL_KEY)+"/"+objectId;
		Net.HttpRequest request = new Net.HttpRequest("PUT");
		request.setUrl(url);
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		// A one-entry map is serialized by h_2.f and used as the request body, so the update
		// touches only "vip".
		Map<String, Integer> params = new HashMap<String, Integer>();
		params.put("vip", vip);
		
		h_2 json = new h_2();
		request.setContent(json.f(params));
		
		// Preset to a=false and b="error"; each listener branch overwrites b, and only the 2xx
		// branch sets a to true.
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		// Gdx.net sends the request asynchronously, so this method returns at once. Exactly one of
		// handleHttpResponse, failed or cancelled is then called, each of which forwards to the
		// callback if it is not null.
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any status from 200 to 299 counts as success; for example a 404 leaves a=false
				// and sets b to "failed,statusCode=404".
				if(statusCode>=200&&statusCode<300){
					callbackData.a=true;
					callbackData.b="success";
					if(callback!=null)
						callback.callback(callbackData);
				}else{
					Gdx.app.error("bmob-neon", "setVip() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				// Transport errors and timeouts (the timeout is 10000 ms, set above) arrive here
				// rather than in handleHttpResponse, and the Throwable's text goes into b.
				Gdx.app.error("bmob-neon", "setVip.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "setVip.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**
	 * Converts a 1-based page number into an offset; for example pageNum=3 and pageSize=20 give
	 * skip=40. pageNum=0 would give a negative skip, which is passed through unchecked.
	 */
	public void getUserTopRank(int pageNum,int pageSize,boolean crack,b_2 callback){
		getUsers((pageNum-1)*pageSize,pageSize,crack,callback);
	}

	/**得到三星数最高的几个用户*/
	public void getUsers(int skip,int pageSize,boolean crack,final b_2 callback){
		// Without crack, rows with crack equal to 1 are left out; in both cases only rows with
		// tripleStar greater than 0 are listed.
		String url = ((Map<String, String>)a_2.a.g).get(URL_KEY)+"?";
		if(!crack){
			url += "where={\"crack\":{\"$ne\":1},\"tripleStar\":{\"$gt\":0}}&";
		}else{
			url += "where={\"tripleStar\":{\"$gt\":0}}&";
		}
		// The leading minus sorts by tripleStar in descending order. limit and skip then select
		// one window of that ordering.
		url += "order="+URLEncoder.encode("-tripleStar")+"&limit="+pageSize+"&skip="+skip;
		Gdx.app.log("bmob-neon", "getUsers() - skip"+skip+",pageSize="+pageSize+",crack="+crack+", url="+url);
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setTimeOut(10000);
		request.setUrl(url);
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					try{
						h_2 json = new h_2();
						GetSocializeUserResp resp = (GetSocializeUserResp)json.b(jsonStr, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getTripleStarTopRank() - resp="+resp);
						callbackData.a=true;
						callbackData.b="success";
						// A 2xx response always sets a=true, even if the parsed result or its list
						// is null; in that case c is null, so callers must check c as well as a.
						if(resp!=null&&resp.getResults()!=null){
							callbackData.c=resp.getResults();
						}else{
							callbackData.c=null;
						}
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getTripleStarTopRank() - error, e="+e,e);
						callbackData.b="failed,msg="+e;
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "getTripleStarTopRank() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "getTripleStarTopRank.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getTripleStarTopRank.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**
	 * Finds the window of users ranked just above and including the given star count. It first
	 * gets the rank, then asks getUsers for size rows that end at that rank. On success the
	 * callback's c holds a UserRankingInfo, not a list.
	 */
	public void getTopNeighborUsers(long star,final int size,final boolean crack,final b_2 callback){
		final UserRankingInfo info = new UserRankingInfo();
		info.setStar(star);
		getUserRankPosition(star, crack, new b_2() {
			@Override
			public void callback(a_2 callbackData) {
				if(callbackData.a){
					// On success getUserRankPosition always puts an Integer in c, so this unboxing
					// cannot meet a null here.
					int rank = (Integer)callbackData.c;
					// Example: rank=12 and size=5 give skip=8, which fetches 1-based positions 9
					// to 13 in descending tripleStar order.
					int skip = rank - size + 1;
					// For a rank near the top, such as rank=3 and size=5, skip would be -1, so it
					// is clamped to 0 and the window starts at the first row.
					if(skip<0)skip=0;
					info.setRank(rank);
					info.setSkip(skip);
					info.setSize(size);
					getUsers(skip, size, crack, new b_2() {
						@Override
						public void callback(a_2 callbackData) {
							if(callbackData.a){
								List<SocializeUser> users = (List<SocializeUser>) callbackData.c;
								info.setResult(true);
								info.setUsers(users);
								// The result object that getUsers passes in is reused, and its c
								// is replaced by info. On failure it goes through unchanged, with
								// c left as set by getUsers.
								callbackData.c=info;
							}
							if(callback!=null)
								callback.callback(callbackData);
						}
					});
				}else{
					// When the rank lookup fails, its own result object (a=false with its b
					// message) is forwarded, and getUsers is never called.
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
		});
	}

	/**得到三星排名*/
	public void getUserRankPosition(long star,boolean crack,final b_2 callback){
		// Computes a 1-based rank as the number of rows whose tripleStar is strictly greater than
		// star, plus one. Ties therefore share a rank.
		Gdx.app.log("bmob-neon", "getUserRankPosition() - star="+star);
		// Without crack, rows with crack equal to 1 are also excluded from the count, so the rank
		// matches the list getUsers gives for the same crack flag.
		String where = "where={\"tripleStar\":{\"$gt\":"+star+"}}";
		if(!crack){
			where = "where={\"tripleStar\":{\"$gt\":"+star+"},\"crack\":{\"$ne\":1}}";
		}
		String url = ((Map<String, String>)a_2.a.g).get(URL_KEY)+"?";
		// The response is read only as a CountResp; limit=0 asks for no rows to be returned along
		// with the count.
		url += where+"&count=1&limit=0";
		
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(url);
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setTimeOut(10000);
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					try{
						h_2 json = new h_2();
						CountResp resp = (CountResp)json.b(jsonStr, CountResp.class);
						Gdx.app.log("bmob-neon", "getCountByPassLevel() - resp="+resp);
						if(resp!=null){
							callbackData.a=true;
							callbackData.b="success";
							// Example: if 4 rows have more triple stars than star, c becomes 5.
							callbackData.c=resp.getCount()+1;
						}
						// If the parse gives null, the callback still runs, with the preset
						// a=false and b="error".
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUserRankPosition() - error, e="+e,e);
						callbackData.b="failed,msg="+e;
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "getUserRankPosition() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "getUserRankPosition.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserRankPosition.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**得到杯数排名*/
	public void getUserCupsPosition(int dailyCups,boolean crack,final b_2 callback){
		// Same count-plus-one ranking as getUserRankPosition, but it compares dailyCups instead of
		// tripleStar.
		Gdx.app.log("bmob-neon", "getUserCupsPosition() - dailyCups="+dailyCups);
		String where = "where={\"dailyCups\":{\"$gt\":"+dailyCups+"}}";
		if(!crack){
			where = "where={\"dailyCups\":{\"$gt\":"+dailyCups+"},\"crack\":{\"$ne\":1}}";
		}
		String url = ((Map<String, String>)a_2.a.g).get(URL_KEY)+"?";
		
		String param = "";
		param += where+"&count=1&limit=0";
		
		url+=param;
		
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(url);
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setTimeOut(10000);
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					try{
						h_2 json = new h_2();
						CountResp resp = (CountResp)json.b(jsonStr, CountResp.class);
						Gdx.app.log("bmob-neon", "getUserCupsPosition() - resp="+resp);
						if(resp!=null){
							callbackData.a=true;
							callbackData.b="success";
							// Example: with 0 rows above dailyCups, the rank is 1.
							callbackData.c=resp.getCount()+1;
						}
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUserCupsPosition() - error, e="+e,e);
						callbackData.b="failed,msg="+e;
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "getUserCupsPosition() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "getUserCupsPosition.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserCupsPosition.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**按杯数从高到低分页得到用户*/
	public void getUserCupsTopRank(int pageNum,int pageSize,boolean crack,final b_2 callback){
		// Same paging and crack filtering as getUsers, but on dailyCups. Only rows with dailyCups
		// greater than 0 are listed, sorted from most to fewest.
		String url = ((Map<String, String>)a_2.a.g).get(URL_KEY)+"?";
		if(!crack){
			url += "where={\"crack\":{\"$ne\":1},\"dailyCups\":{\"$gt\":0}}&";
		}else{
			url += "where={\"dailyCups\":{\"$gt\":0}}&";
		}
		// The skip is computed inline from the 1-based pageNum; for example pageNum=2 and
		// pageSize=10 give skip=10.
		url += "order="+URLEncoder.encode("-dailyCups")+"&limit="+pageSize+"&skip="+(pageNum-1)*pageSize;
		Gdx.app.log("bmob-neon", "getUserCupsTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url="+url);
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setTimeOut(10000);
		request.setUrl(url);
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					try{
						h_2 json = new h_2();
						GetSocializeUserResp resp = (GetSocializeUserResp)json.b(jsonStr, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getUserCupsTopRank() - resp="+resp);
						
						// Success is set before the results are checked, so an empty or missing
						// list still reports a=true with c=null.
						callbackData.a=true;
						callbackData.b="success";
						
						if(resp!=null&&resp.getResults() !=null){
							callbackData.c=resp.getResults();
						}else{
							callbackData.c=null;
						}
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUserCupsTopRank() - error, e="+e,e);
						callbackData.b="failed,msg="+e;
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "getUserCupsTopRank() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "getUserCupsTopRank.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserCupsTopRank.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**根据关键id得到用户详细*/
	public void getUser(String objectId,final b_2 callback){
		// Fetches one row by its objectId path and parses the body directly as a SocializeUser,
		// which on success becomes c.
		Gdx.app.log("bmob-neon", "getUser() - objectId="+objectId);
		String url = ((Map<String, String>)a_2.a.g).get(URL_KEY)+"/"+objectId;
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(url);
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setTimeOut(10000);
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					try{
						h_2 json = new h_2();
						SocializeUser resp = (SocializeUser)json.b(jsonStr, SocializeUser.class);
						Gdx.app.log("bmob-neon", "getUser() - resp="+resp);
						// If the parse gives null, a stays false and b stays "error" even though
						// the status was 2xx.
						if(resp!=null){
							callbackData.a=true;
							callbackData.b="success";
							callbackData.c=resp;
						}
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUser() - error, e="+e,e);
						callbackData.b="failed,msg="+e;
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "getUser() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "getUser.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUser.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**根据玩家id来查询玩家信息*/
	public void findUser(String channalUserId,final b_2 callback){
		// Looks up a row by channalUserId. The condition map is serialized to JSON by h_2.f and
		// passed as the where parameter.
		Gdx.app.log("bmob-neon", "findUser() - channalUserId="+channalUserId);
		Map<String, String> conditions = new HashMap<String, String>();
		conditions.put("channalUserId", channalUserId);
		String whereStr = (new h_2()).f(conditions);
		// The where JSON is URL-encoded here because it comes from caller data and holds quotes
		// and braces.
		String url = ((Map<String, String>)a_2.a.g).get(URL_KEY)+"?where="+URLEncoder.encode(whereStr);
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(url);
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setTimeOut(10000);
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					try{
						h_2 json = new h_2();
						GetSocializeUserResp resp = (GetSocializeUserResp)json.b(jsonStr, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "findUser() - resp="+resp);
						// a is true for every parsed 2xx response. When nothing matches, c is null
						// and b stays "error", so callers should test c for a null value to tell
						// "not found" from a match.
						callbackData.a=true;
						if(resp!=null&&resp.getResults()!=null&&resp.getResults().size()>0){
							callbackData.b="success";
							// Only the first match is returned; any further rows with the same
							// channalUserId are ignored.
							callbackData.c=resp.getResults().get(0);
						}else{
							callbackData.c=null;
						}
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "findUser() - error, e="+e,e);
						callbackData.b="failed,msg="+e;
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "findUser() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "findUser.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findUser.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}

	
	/**保存用户信息*/
	public void saveUser(SocializeUser user,final b_2 callback){
		// Inserts a new row with a POST to the table's base URL; the whole user object, serialized
		// by h_2.f, is the body.
		Gdx.app.log("bmob-neon", "saveUser() - user="+user);
		Net.HttpRequest request = new Net.HttpRequest("POST");
		request.setUrl(((Map<String, String>)a_2.a.g).get(URL_KEY));
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		h_2 json = new h_2();
		request.setContent(json.f(user));
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					try{
						h_2 json = new h_2();
						InsertResp resp = (InsertResp)json.b(jsonStr, InsertResp.class);
						callbackData.a=true;
						callbackData.b="success";
						// On success c holds the new row's objectId. If the parse gives null, this
						// call throws and the catch below reports a failure.
						callbackData.c=resp.getObjectId();
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "saveUser() - error, e="+e,e);
						callbackData.b="failed,msg="+e;
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "saveUser() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "saveUser.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveUser.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**更新用户信息，只提交不为null的字段*/
	public void updateUser(SocializeUser user,final b_2 callback){
		// user must not be null and should carry an objectId, because that id forms the request
		// path; a null id would be appended as the text "null".
		Gdx.app.log("bmob-neon", "updateUser() - user="+user);
		Net.HttpRequest request = new Net.HttpRequest("PUT");
		request.setUrl(((Map<String, String>)a_2.a.g).get(URL_KEY) + "/" +user.getObjectId());
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		// Only these listed fields are ever sent. vip and crack are not among them and are written
		// only by setVip and setCrack.
		Map<String, Object> m = new HashMap<String, Object>();
		if(user.getCoin()!=null)m.put("coin", user.getCoin());
		if(user.getDailyCups()!=null)m.put("dailyCups", user.getDailyCups());
		if(user.getChannalCode()!=null)m.put("channalCode", user.getChannalCode());
		if(user.getGender()!=null)m.put("gender", user.getGender());
		if(user.getHeadPicFileName()!=null)m.put("headPicFileName", user.getHeadPicFileName());
		if(user.getUsername()!=null)m.put("username", user.getUsername());
		if(user.getDisplayName()!=null)m.put("displayName", user.getDisplayName());
		if(user.getCountry()!=null)m.put("country", user.getCountry());
		if(user.getRemoveAd()!=null)m.put("removeAd", user.getRemoveAd());
		if(user.getBeginnerPack()!=null)m.put("beginnerPack", user.getBeginnerPack());
		if(user.getOnlineTime()!=null)m.put("onlineTime", user.getOnlineTime());
		if(user.getSuccTimes()!=null)m.put("succTimes", user.getSuccTimes());
		if(user.getFailTimes()!=null)m.put("failTimes", user.getFailTimes());
		if(user.getTotalTimes()!=null)m.put("totalTimes", user.getTotalTimes());
		if(user.getTripleStar()!=null)m.put("tripleStar", user.getTripleStar());
		if(user.getTripleLevels()!=null)m.put("tripleLevels", user.getTripleLevels());

		h_2 json = new h_2();
		request.setContent(json.f(m));
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The response body is not parsed; any 2xx status counts as success with no value
				// in c.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					callbackData.a=true;
					callbackData.b="success";
					if(callback!=null)
						callback.callback(callbackData);
				}else{
					Gdx.app.error("bmob-neon", "updateUser() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "updateUser.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "updateUser.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**
	 * 根据关键id删除用户
	 * @param objectId 玩家关键id
	 */
	public void deleteUser(String objectId,final b_2 callback){
		// Deletes the row at base URL + "/" + objectId. On a parsed 2xx response, b carries the
		// server message from DeleteResp, not "success".
		Gdx.app.log("bmob-neon", "deleteUser() - objectId="+objectId);
		String url = ((Map<String, String>)a_2.a.g).get(URL_KEY)+"/"+objectId;
		Net.HttpRequest request = new Net.HttpRequest("DELETE");
		request.setUrl(url);
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setTimeOut(10000);
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String jsonStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					try{
						h_2 json = new h_2();
						DeleteResp resp = (DeleteResp)json.b(jsonStr, DeleteResp.class);
						Gdx.app.log("bmob-neon", "deleteUser() - resp="+resp);
						if(resp!=null){
							callbackData.a=true;
							callbackData.b=resp.getMsg();
							// The full DeleteResp is also placed in c, so callers can inspect it
							// beyond the message in b.
							callbackData.c=resp;
						}
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "deleteUser() - error, e="+e,e);
						callbackData.b="failed,msg="+e;
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "deleteUser() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "deleteUser.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "deleteUser.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	/**设置玩家的作弊标志
	 *@param objectId 玩家关健id
	 *@param crack 玩家作弊标志，true时存为1，false时存为0
	 * */
	public void setCrack(String objectId,boolean crack,final b_2 callback){
		// Sends a PUT whose body holds only the crack field, so other columns are left as they
		// are. Success depends only on a 2xx status.
		Gdx.app.log("bmob-neon", "setCrack() - objectId="+objectId+",crack="+crack);
		Net.HttpRequest request = new Net.HttpRequest("PUT");
		request.setUrl(((Map<String, String>)a_2.a.g).get(URL_KEY) + "/" + objectId);
		request.setHeader("X-Bmob-Application-Id", (String)a_2.a.b);
		request.setHeader("X-Bmob-REST-API-Key", (String)a_2.a.d);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		Map<String, Integer> params = new HashMap<String, Integer>();
		// The boolean is stored as an integer, which lets the "$ne":1 filters in the rank and list
		// queries leave out flagged rows.
		params.put("crack", crack?1:0);
		
		h_2 json = new h_2();
		request.setContent(json.f(params));
		
		final b_2.a_2 callbackData = new b_2.a_2();
		callbackData.a=false;
		callbackData.b="error";
		
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){
					callbackData.a=true;
					callbackData.b="success";
					if(callback!=null)
						callback.callback(callbackData);
				}else{
					Gdx.app.error("bmob-neon", "setCrack() - statusCode="+statusCode);
					callbackData.b="failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.error("bmob-neon", "setCrack.failed() - t="+t, t);
				callbackData.b="failed,msg="+t;
				if(callback!=null)
					callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "setCrack.cancelled()");
				callbackData.b="cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
	
	
}
