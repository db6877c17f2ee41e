/*
 * Reads every RemoteConfig record, or inserts a new one, through the same records endpoint. Both
 * methods use Gdx.net without waiting and report through a Callback. Each method fills a
 * CallbackData with success=false and message "error". One listener method then overwrites it on a
 * response, a failure or a cancellation. The load passes on the whole record list as data; the
 * save passes on the response body converted by AppUtils.toInt.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.RemoteConfig;
import cn.lorrolix.restful.entity.resps.GetRemoteConfigResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.common.collect.AppUtils;
import com.google.gson.Gson;

import app.api.ApiConfig;
import app.api.Callback;
import app.media.LogUtil;

public class RemoteConfigService {

	//加载所有配置
	public void loadAllRemoteConfigs(final Callback callback) {
		LogUtil.logInfo("loadAllRemoteConfigs()");
		
		String uri = "http://api.example/dominowings/api.php/records/RemoteConfig";
	
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
		request.setHeader("X-API-Key", ApiConfig.config.apiKey);
		request.setUrl(ApiConfig.config.url(uri));
		
		// It is final so the anonymous listener below can fill it after this method has already
		// returned.
		final Callback.CallbackData callbackData = new Callback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {		
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String data = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any status outside 200 to 299 gives success false and message
				// "failed,statusCode=" plus the code.
				if (statusCode >= 200 && statusCode < 300) {
					// SUCCESS
					try {
						Gson ms = new Gson();
						GetRemoteConfigResp resp = ms.fromJson(data, GetRemoteConfigResp.class);
						LogUtil.logInfo("loadAllRemoteConfigs() - resp=" + resp);
						
						// success is true for any 2xx body that parses, even one with no records.
						callbackData.success = true;
					
						// Only a non-empty list sets message to "success". With no records, data
						// is null and message stays "error" while success is true, so callers
						// should test data rather than message.
						if (resp != null && resp.getRecords() != null && resp.getRecords().size() > 0) {
							callbackData.message = "success";
							// The whole record list is passed on, unlike the redeem lookups, which
							// keep only the first record.
							callbackData.data = resp.getRecords();
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						LogUtil.logErrorWithException("loadAllRemoteConfigs() - error=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
					
				} else {
					LogUtil.logError("loadAllRemoteConfigs() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("loadAllRemoteConfigs.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.logError("loadAllRemoteConfigs.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	public void saveRemoteConig(RemoteConfig bean, final Callback callback) {
		LogUtil.logInfo("saveRemoteConig() - bean=" + bean);
		String uri = "http://api.example/dominowings/api.php/records/RemoteConfig";
		
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
		request.setUrl(ApiConfig.config.url(uri));
		request.setHeader("X-API-Key", ApiConfig.config.apiKey);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		Gson ms = new Gson();
		// Gson turns the bean's fields into the JSON body, with the Java field names as keys.
		request.setContent(ms.toJson(bean));
		
		final Callback.CallbackData callbackData = new Callback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {		
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String data = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					// SUCCESS
					try {
						// success is set before the conversion below, so the catch has to reset it
						// to false.
						callbackData.success = true;
						callbackData.message = "success";
						// The response body is converted with AppUtils.toInt; if that throws, the
						// catch reports failure with the exception message.
						callbackData.data = AppUtils.toInt(data);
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
					LogUtil.logError("saveRemoteConig() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				// Transport errors arrive here, and success is still false from its initial value.
				LogUtil.logErrorWithException("saveRemoteConig.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.logError("saveRemoteConig.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
}
