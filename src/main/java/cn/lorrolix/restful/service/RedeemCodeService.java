/*
 * Wraps five calls to a REST records endpoint for redeem codes and redeem history: two lookups, a
 * PUT that sets a code's valid field to 0, and two inserts. Each method builds a Gdx.net request
 * with the API key header and a 10-second timeout, sends it without waiting, and returns at once.
 * The result arrives later in a CallbackData that starts as success=false, message "error".
 * Whichever listener method libGDX calls overwrites it: a response handler, failed or cancelled. A
 * null callback is allowed, and the outcome is then dropped.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.restful.entity.resps.GetRedeemCodeResp;
import cn.lorrolix.restful.entity.resps.GetRedeemHistoryResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.common.collect.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiConfig;
import app.api.Callback;
import app.media.LogUtil;

/**
 * Holds no state; each call makes its own request and CallbackData, so one instance can serve
 * overlapping calls.
 */
public class RedeemCodeService {
	
	//查找兑换码
	public void findRedeemCode(int objectId, final Callback callback) {
		LogUtil.logInfo("findRedeemCode() - id=" + objectId);
		// The {id} placeholder is replaced with the decimal objectId, so 42 gives a path ending in
		// RedeemCode/42.
		String uri = "http://api.example/dominowings/api.php/records/RedeemCode/{id}";
		uri = uri.replace("{id}", objectId + "");
		
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
		// The literal path goes through ApiConfig.config.url before use, so the host actually
		// contacted depends on that config.
		request.setUrl(ApiConfig.config.url(uri));
		request.setHeader("X-API-Key", ApiConfig.config.apiKey);
		// The timeout is in milliseconds: 10 seconds.
		request.setTimeOut(10000);
		
		// It is final and created before sending so that every listener method fills the same
		// object; the defaults remain for any field a path leaves unset.
		final Callback.CallbackData callbackData = new Callback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {		
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String data = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only a 2xx status counts as success; any other status reports
				// "failed,statusCode=" plus the code, with success still false.
				if (statusCode >= 200 && statusCode < 300) {
					// SUCCESS
					try {
						Gson ms = new Gson();
						// Gson returns null for an empty body, which is why resp is checked before
						// its records are read.
						GetRedeemCodeResp resp = ms.fromJson(data, GetRedeemCodeResp.class);
						LogUtil.logInfo("findRedeemCode() - resp=" + resp);
						
						callbackData.success = true;
						callbackData.message = "success";
						
						// A 2xx reply with no matching record still reports success true, but with
						// data null, so callers must check data as well as success; when several
						// records come back, only the first is used.
						if (resp != null && resp.getRecords() != null && resp.getRecords().size() > 0) {
							callbackData.data = resp.getRecords().get(0);
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						// A body that cannot be parsed leaves success false and puts the exception
						// message into message.
						LogUtil.logErrorWithException("findRedeemCode() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					LogUtil.logError("findRedeemCode() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				// Transport errors, such as a timeout or a lost connection, arrive here rather
				// than in handleHttpResponse.
				LogUtil.logErrorWithException("findRedeemCode.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.logError("findRedeemCode.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	//查找兑换记录
	public void findUserRedeemHistory(int userId, int redeemId, final Callback callback) {
		LogUtil.logInfo("findUserRedeemHistory() - userId=" + userId + ",redeemId=" + redeemId);
		String uri = "http://api.example/dominowings/api.php/records/RedeemHistory";
			
		// Adds two filter parameters: userId 5 and redeemId 12 give
		// ?filter=userId,eq,5&filter=redeemId,eq,12. Both are ints, so they need no URL escaping.
		String query = "?filter=userId,eq,"+ userId +"&filter=redeemId,eq," + redeemId;
		
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
		request.setUrl(ApiConfig.config.url(uri + query));
		request.setHeader("X-API-Key", ApiConfig.config.apiKey);
		request.setTimeOut(10000);
		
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
						Gson ms = new Gson();
						GetRedeemHistoryResp resp = ms.fromJson(data, GetRedeemHistoryResp.class);
						LogUtil.logInfo("findUserRedeemHistory() - resp=" + resp);
						
						callbackData.success = true;
						callbackData.message = "success";
						if (resp != null && resp.getRecords() != null && resp.getRecords().size() > 0) {
							// As in findRedeemCode, only the first matching history record is
							// passed on, or null when none match.
							callbackData.data = resp.getRecords().get(0);
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						LogUtil.logErrorWithException("findUserRedeemHistory() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
					
				} else {
					LogUtil.logError("findUserRedeemHistory() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("findUserRedeemHistory.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.logError("findUserRedeemHistory.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	//兑换
	public void redeem(int redeemCodeId, final Callback callback) {
		LogUtil.logInfo("redeem() - objectId=" + redeemCodeId);
		String uri = "http://api.example/dominowings/api.php/records/RedeemCode/{id}";
		uri = uri.replace("{id}", redeemCodeId + "");
		
		// A PUT on the code's own record path changes that record instead of creating a new one.
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.PUT);
		request.setUrl(ApiConfig.config.url(uri));
		request.setHeader("X-API-Key", ApiConfig.config.apiKey);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		Map<String, Object> map = new HashMap<>();
		// Only this one field is sent, so the body is {"valid":0}.
		map.put("valid", 0);
		
		Gson ms = new Gson();
		request.setContent(ms.toJson(map));
		
		final Callback.CallbackData callbackData = new Callback.CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {		
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The response body is never read; success depends on the status code alone, and
				// data stays unset.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					// SUCCESS
					callbackData.success = true;
					callbackData.message = "success";
					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					LogUtil.logError("redeem() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("redeem.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.logError("redeem.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	//插入兑换码
	public void saveRedeemCode(RedeemCode redeemCode, final Callback callback) {
		LogUtil.logInfo("saveRedeemCode() - redeemCode=" + redeemCode);
		String uri = "http://api.example/dominowings/api.php/records/RedeemCode";
		
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
		request.setUrl(ApiConfig.config.url(uri));
		request.setHeader("X-API-Key", ApiConfig.config.apiKey);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		Gson ms = new Gson();
		// Gson serialises the whole RedeemCode, so the field names of that class become the JSON
		// keys.
		request.setContent(ms.toJson(redeemCode));
		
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
						// success is set to true before the conversion below, which is why the
						// catch must set it back to false.
						callbackData.success = true;
						callbackData.message = "success";
						// The response body is converted with AppUtils.toInt and stored as data;
						// if the conversion throws, the catch reports failure.
						callbackData.data = AppUtils.toInt(data);
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						// Resets the flag set above, so a body that cannot be converted is not
						// reported as a success.
						callbackData.success = false;
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					LogUtil.logError("saveRedeemCode() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("saveRedeemCode.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.logError("saveRedeemCode.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	//插入兑换记录
	public void saveRedeemHistory(RedeemHistory history, final Callback callback) {
		LogUtil.logInfo("saveRedeemHistory() - history=" + history);
		String uri = "http://api.example/dominowings/api.php/records/RedeemHistory";
		
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
		request.setUrl(ApiConfig.config.url(uri));
		request.setHeader("X-API-Key", ApiConfig.config.apiKey);
		request.setHeader("Content-Type", "application/json");
		request.setTimeOut(10000);
		
		Gson ms = new Gson();
		request.setContent(ms.toJson(history));
		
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
					callbackData.success = true;
					callbackData.message = "success";
					// Unlike saveRedeemCode, the raw body string is passed on without conversion.
					callbackData.data = data;
					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					LogUtil.logError("saveRedeemHistory() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}
			
			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("saveRedeemHistory.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
			
			@Override
			public void cancelled() {
				LogUtil.logError("saveRedeemHistory.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

}
