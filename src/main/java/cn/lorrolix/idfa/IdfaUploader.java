/*
 * Posts an Idfa as JSON to a fixed endpoint with libGDX's asynchronous HTTP and reports the
 * outcome to a callback, which may be null. upload serializes the body with Gson, logs it, and
 * prepares one CallbackData that starts as a failure. Each listener branch fills in that object
 * and then invokes the callback once. Only a 2xx reply that Gson parses without throwing sets
 * result to true, with the parsed IdfaResult as data.
 */
package cn.lorrolix.idfa;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.common.LorroLixCallback;
import com.google.gson.Gson;
import app.media.LogUtil;

public class IdfaUploader {

	public static final String URL = "http://gs.api-host.example/admt/gs.php";

	public static void upload(Idfa idfa, final LorroLixCallback callback) {
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(URL);
		httpRequest.setHeader("Content-Type", "application/json");
		// The timeout is in milliseconds, so 10*1000 is ten seconds.
		httpRequest.setTimeOut(10*1000);

		//发送json请求
		String data = new Gson().toJson(idfa);
		httpRequest.setContent(data);
		LogUtil.logInfo(data);
		
		// Starting as a failure means the non-2xx, failed and cancelled branches only need to
		// overwrite msg.
		final LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
		callbackData.result=false;
		callbackData.msg="error";

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode=httpResponse.getStatus().getStatusCode();
				LogUtil.logDebug("IdfaUploader.upload.handleHttpResponse() - statusCode="+statusCode+",responseString="+responseString);

				if(statusCode >= 200 && statusCode < 300){
					try {
						IdfaResult resp = new Gson().fromJson(responseString, IdfaResult.class);
						LogUtil.logDebug("IdfaUploader.upload.handleHttpResponse() - resp="+resp);
						callbackData.result=true;
						callbackData.msg="success";
						callbackData.data=resp;
					}catch (Exception e) {
						LogUtil.logDebug("IdfaUploader.upload.handleHttpResponse() - error, e="+e.getMessage());
						callbackData.result=false;
						callbackData.msg="failed,msg=" + e.getMessage();
					}
					if(callback!=null)callback.callback(callbackData);
				}else{
					LogUtil.logDebug("IdfaUploader.upload.handleHttpResponse() - statusCode="+statusCode);
					callbackData.msg="failed,statusCode=" + statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				LogUtil.logDebug("IdfaUploader.upload.handleHttpResponse.failed() - t="+t.getMessage());
				callbackData.msg="failed,msg=" + t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			@Override
			public void cancelled() {
				LogUtil.logDebug("IdfaUploader.upload.handleHttpResponse.cancelled()");
				callbackData.msg="cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}

}
