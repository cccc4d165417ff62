/*
 * Posts an Idfa to a fixed endpoint and reports the outcome through a LorroLixCallback. h_2().f
 * produces the request body, and if the status is 2xx, h_2().b reads the reply into an IdfaResult.
 * A single CallbackData starts out as a failure with msg "error", and each listener path
 * overwrites its msg before calling back. As a result, result becomes true only when a 2xx reply
 * is read without an exception.
 */
package cn.lorrolix.idfa;


import app.core.GameLog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.common.LorroLixCallback;
import com.google.gson.h_2;

import app.text.KeyBuilder;

public class IdfaUploader {

	public  static final String URL = "http://gs.game-backend.example/admt/gs.php";
	
	
	
	public static void upload(Idfa idfa, final LorroLixCallback callback){
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(URL);
		httpRequest.setHeader("Content-Type", "application/json");
		// 10 * 1000 gives a timeout of 10000 milliseconds, which is 10 seconds.
		httpRequest.setTimeOut(10 * 1000);
		String json = new h_2().f(idfa);
		httpRequest.setContent(json);
		
		// Logs the whole body text before the request is sent.
		GameLog.info(json);
		// Final so the anonymous listener can use it. Every path below fills in this one object,
		// and result stays false unless reading the reply succeeds.
		final LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
		callbackData.result = false;
		callbackData.msg  = "error";		

		Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				GameLog.debug("IdfaUploader.upload.handleHttpResponse() - statusCode="+statusCode+",responseString="+responseString);
				if (statusCode >= 200 && statusCode < 300) {
					try{
						IdfaResult resp = new h_2().b(IdfaResult.class, responseString);
						GameLog.debug("IdfaUploader.upload.handleHttpResponse() - resp="+resp);
						callbackData.result = true;
						callbackData.msg = "success";
						callbackData.data = resp;
						// A null callback is allowed on every path, and the outcome is then only
						// logged.
						if(callback!=null)callback.callback(callbackData);
					}catch(Exception ex){
						// Reached when reading the reply throws. result stays false and data stays
						// unset.
						GameLog.debug("IdfaUploader.upload.handleHttpResponse() - error, e="+ex.getMessage());
						callbackData.msg = KeyBuilder.build("failed,msg=",ex.getMessage());
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					GameLog.debug("IdfaUploader.upload.handleHttpResponse() - statusCode="+statusCode);
					// For a 404 reply, msg is built from "failed,statusCode=" and 404. result
					// stays false and data stays unset.
					callbackData.msg = KeyBuilder.build("failed,statusCode=",statusCode);
					if(callback!=null)callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				GameLog.debug("IdfaUploader.upload.handleHttpResponse.failed() - t="+t.getMessage());
				// Transport failures such as a timeout end here, and msg is built from the
				// throwable's message.
				callbackData.msg  = KeyBuilder.build("failed,msg=",t.getMessage());
				if(callback!=null)callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				GameLog.debug("IdfaUploader.upload.handleHttpResponse.cancelled()");
				callbackData.msg  = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
}
