/*
 * Wraps a REST records API for the SocializeUser table in libGDX asynchronous HTTP calls, with one
 * public method per query or write. Every method builds a Net.HttpRequest, passes its URL through
 * ApiConfig.config.url, sets the X-API-Key header and a 10000 ms timeout, then hands the request
 * to Gdx.net.sendHttpRequest; the result reaches the caller later through its Callback. Each
 * request owns a fresh CallbackData, preset to success=false and message "error", which the
 * listener overwrites before invoking the callback from the success, failure or cancel path. Reads
 * decode JSON with Gson using the yyyy-MM-dd HH:mm:ss date pattern. The two neighbour-ranking
 * methods chain a rank-position lookup into an offset-based ranking query.
 */
package cn.lorrolix.restful.service;

import app.api.ApiConfig;
import app.api.Callback;
import app.api.Callback.CallbackData;

import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;
import cn.lorrolix.restful.entity.resps.GetSocializeUserResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.LogUtil;

/**
 * Has no fields, so calls share nothing with each other; all per-call state lives in locals
 * captured by the anonymous listeners.
 */
public class UserService {
	
	/**
	 * Delegates to findUser on the channalUserId column. The callback receives the first matching
	 * SocializeUser, or null data with success still true when no row matches.
	 */
	public void findUserByChannalUserId(final String channalUserId, final Callback callback) {
		findUser("channalUserId", channalUserId, callback);
	}
	
	
	/**
	 * Fetches rows whose filed column equals value, using the server's filter=column,eq,value
	 * syntax. For example, filed "channalUserId" with value "abc" yields
	 * filter=channalUserId,eq,abc. Both strings are appended to the query exactly as given.
	 */
	public void findUser(final String filed, final String value, final Callback callback) {
		LogUtil.logInfo("findUser() - filed="+filed+",value="+value);
		String url = "http://app.studio.example/app/api.php/records/SocializeUser?filter="+filed+",eq," + value;
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(ApiConfig.config.url(url));
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setTimeOut(10000);

		// Preset to the failure state, so any path that never sets success reports success=false;
		// each path below replaces the message.
		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only a status from 200 to 299 is read as an answer. Any other status goes to the
				// else branch, which puts that status into the message.
				if (statusCode >= 200 && statusCode< 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						// A malformed body makes Gson throw here, before success is set, so the
						// catch below reports success=false with the exception text.
						GetSocializeUserResp resp = gsonBuilder.create().fromJson(
								responseString, GetSocializeUserResp.class);

						LogUtil.logInfo("findUser() - resp=" + resp);

						// Success means the request and the parse worked, not that a user was
						// found. An empty records list still reports success with null data, so
						// callers must check data.
						callbackData.success = true;
						callbackData.message = "success";
						if (resp != null && resp.getRecords() != null && resp.getRecords().size()>0) {
							// Only the first record is kept, and any further matches are dropped.
							callbackData.data = resp.getRecords().get(0);
						} else {
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}

					} catch (Exception e) {
						LogUtil.logErrorWithException("findUser() - error, e="+e.getMessage(), e);

						// The message carries the exception text so the caller can tell a parse
						// problem from a bad status.
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					LogUtil.logError("findUser() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				// Reached when no HTTP response arrives at all, so there is no status code; the
				// throwable's message is passed on instead.
				LogUtil.logErrorWithException("findUser.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("findUser.cancelled()");

				// Reached when the request is cancelled through the libGDX Net API; callers see
				// success=false with message "cancelled".
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}
	
	/**
	 * Returns one page of users ordered by rankField, highest first. With seeVIP false, the query
	 * also drops rows whose crack equals 1 and rows whose rankField is not above 0. With seeVIP
	 * true, every row is eligible. For rankField star, pageNum 2 and pageSize 20, the query ends
	 * in order=star,desc&page=2,20.
	 */
	public void getUserTopRank(final int pageNum, final int pageSize, final boolean seeVIP, String rankField, final Callback callback) {
		String url = "";
		if (!seeVIP) {
			// The trailing & lets the order parameter be appended directly below, whichever branch
			// ran.
			url = "http://app.studio.example/app/api.php/records/SocializeUser?filter=crack,neq,1&filter="+rankField+",gt,0&";
		} else {
			url = "http://app.studio.example/app/api.php/records/SocializeUser?";
		}
		// rankField goes into the query unencoded, so it must be a plain column name the server
		// accepts for ordering.
		url = url + "order="+rankField+",desc&page="+pageNum;
		url = url + "," + pageSize;
		LogUtil.logInfo("getUserTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+seeVIP+", url="+url);
		
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(ApiConfig.config.url(url));

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						GetSocializeUserResp resp = gsonBuilder.create().fromJson(
								responseString, GetSocializeUserResp.class);

						callbackData.success = true;
						callbackData.message = "success";
						// Unlike findUser, the whole records list is passed on, even when empty.
						// data is null only when the body decodes to nothing or has no records.
						if (resp != null && resp.getRecords() != null) {
							callbackData.data = resp.getRecords();
						} else {
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}

					} catch (Exception e) {
						LogUtil.logErrorWithException("getUserTopRank() - error, e="+e.getMessage(), e);

						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					// The response body is logged to show the server's error text, which is not
					// forwarded to the callback.
					LogUtil.logError("getUserTopRank() - statusCode=" + statusCode + ",responseString=" + responseString);

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("getUserTopRank.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("getUserTopRank.cancelled()");

				callbackData.message = "cancelled";

				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}
	
	/**
	 * Same query shape as getUserTopRank, but addressed by offset instead of page through
	 * limit=skip,limit. For skip=5 and limit=10 it sends limit=5,10. With seeVIP false, only the
	 * crack filter applies; rows whose rankField is 0 or below are not dropped here, unlike
	 * getUserTopRank.
	 */
	public void getUserTopRankByLimit(final int skip, final int limit, final boolean seeVIP, String rankField, final Callback callback) {
		String url = "";
		if (!seeVIP) {
			url = "http://app.studio.example/app/api.php/records/SocializeUser?filter=crack,neq,1&";
		} else {
			url = "http://app.studio.example/app/api.php/records/SocializeUser?";
		}
		url = url + "order="+rankField+",desc&limit="+skip;
		url = url + "," + limit;
		// Log lines in this method carry the getUserTopRank tag, so log output does not separate
		// the two methods.
		LogUtil.logInfo("getUserTopRank() - skip"+skip+",limit="+limit+",crack="+seeVIP+", url="+url);
		
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(ApiConfig.config.url(url));

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						GetSocializeUserResp resp = gsonBuilder.create().fromJson(
								responseString, GetSocializeUserResp.class);

						callbackData.success = true;
						callbackData.message = "success";
						if (resp != null && resp.getRecords() != null) {
							// This list reaches getTopNeighborUsers and
							// getTopNeighborUsersByPKScore unchanged and becomes the users of
							// their ranking window.
							callbackData.data = resp.getRecords();
						} else {
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}

					} catch (Exception e) {
						LogUtil.logErrorWithException("getUserTopRank() - error, e="+e.getMessage(), e);

						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					// The response body is logged for diagnosis; the callback receives only the
					// status code.
					LogUtil.logError("getUserTopRank() - statusCode=" + statusCode + ",responseString=" + responseString);

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("getUserTopRank.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("getUserTopRank.cancelled()");

				callbackData.message = "cancelled";

				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}
	
	/**
	 * Sets the crack column of row id to 1 or 0 with a PUT whose JSON body holds only that column,
	 * for example {"crack":1}. Rows with crack=1 are the ones the ranking queries leave out when
	 * seeVIP is false.
	 */
	public void setCrack(int id, boolean crack, final Callback callback) {
		LogUtil.logInfo("setCrack() - id="+id+",crack="+crack);
		
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(ApiConfig.config.url("http://app.studio.example/app/api.php/records/SocializeUser/"+id));
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		Map<String, Object> map = new HashMap<String, Object>();
		// The boolean is stored as 1 or 0 because the ranking filters compare crack with the
		// number 1.
		map.put("crack", crack ? 1 : 0);
		
		Gson gson = new Gson();
		String userJson = gson.toJson(map);
		
		httpRequest.setContent(userJson);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Write calls read no response body. Any 2xx status counts as success, and data
				// stays null.
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";
					
					if (callback != null) {
						callback.callback(callbackData);
					}

				} else {
					LogUtil.logError("setCrack() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("setCrack.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("setCrack.cancelled()");

				callbackData.message = "cancelled";

				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}

	/**
	 * Writes the integer vip column of row id through a PUT with body {"vip":<vip>}; the value is
	 * sent as given, with no range check.
	 */
	public void setVip(int id, int vip, final Callback callback) {
		LogUtil.logInfo("setVip() - id="+id+",vip="+vip);
		
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(ApiConfig.config.url("http://app.studio.example/app/api.php/records/SocializeUser/"+id));
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setTimeOut(10000);
		Map<String, Object> map = new HashMap<String, Object>();
		// Only this one key is sent, so the PUT changes vip alone and leaves the row's other
		// columns as they are.
		map.put("vip", vip);
		
		Gson gson = new Gson();
		String userJson = gson.toJson(map);
		
		httpRequest.setContent(userJson);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";
					
					if (callback != null) {
						callback.callback(callbackData);
					}

				} else {
					LogUtil.logError("setVip() - statusCode=" + statusCode );

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("setVip.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("setVip.cancelled()");

				callbackData.message = "cancelled";

				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}
	
	/**
	 * Inserts user as a new row by POSTing its full Gson serialization, and reports the new row's
	 * id as an Integer in data. The id is cleared on the passed object itself, so the caller's
	 * instance has id null afterwards.
	 */
	public void saveUser(final SocializeUser user, final Callback callback) {
		LogUtil.logInfo("saveUser() - user=" + user);
		
		// Gson omits null fields by default, so clearing the id keeps it out of the body and lets
		// the server assign the key.
		user.setId(null);
		
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(ApiConfig.config.url("http://app.studio.example/app/api.php/records/SocializeUser"));
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Date fields are written in this pattern, the same one the read methods use to parse them
		// back.
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String userJson = gsonBuilder.create().toJson(user);
		httpRequest.setContent(userJson);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						callbackData.success = true;
						callbackData.message = "success";
						// The body must be the bare new id. A non-numeric body throws
						// NumberFormatException, which the catch below turns into a failure.
						callbackData.data = Integer.parseInt(responseString);

						if (callback != null) {
							callback.callback(callbackData);
						}

					} catch (Exception e) {
						// The reset is needed because success was already set to true just above,
						// before the parse threw.
						callbackData.success = false;
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					LogUtil.logError("saveUser() - statusCode=" + statusCode );

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("saveUser.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("saveUser.cancelled()");

				callbackData.message = "cancelled";

				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}
	
	/**
	 * Partial update of row user.getId(). Only non-null properties go into the PUT body, so a null
	 * property leaves its column unchanged on the server, and this method cannot write a null into
	 * any column. A user whose listed properties are all null sends {}.
	 */
	public void updateUser(final SocializeUser user, final Callback callback) {
		LogUtil.logInfo("updateUser() - user=" + user);
		
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		// user must carry the server's row id, such as the Integer from saveUser or the id read by
		// getUser, because it names the row to change.
		httpRequest.setUrl(ApiConfig.config.url("http://app.studio.example/app/api.php/records/SocializeUser/"+user.getId()));
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		// Columns are listed one by one, so a property is sent only if it has an entry below; id
		// is never put in the body.
		Map<String, Object> map = new HashMap<String, Object>();
		if (user.getChannalCode() != null) {
			map.put("channalCode", user.getChannalCode());
		}
		if (user.getChannalUserId() != null) {
			map.put("channalUserId", user.getChannalUserId());
		}
		if (user.getCountry() != null) {
			map.put("country", user.getCountry());
		}
		if (user.getGender() != null) {
			map.put("gender", user.getGender());
		}
		if (user.getHeadPicFileName() != null) {
			map.put("headPicFileName", user.getHeadPicFileName());
		}
		if (user.getUsername() != null) {
			map.put("username", user.getUsername());
		}
		if (user.getDisplayName() != null) {
			map.put("displayName", user.getDisplayName());
		}
		if (user.getCoin() != null) {
			map.put("coin", user.getCoin());
		}
		if (user.getCash() != null) {
			map.put("cash", user.getCash());
		}
		if (user.getEnergy() != null) {
			map.put("energy", user.getEnergy());
		}
		if (user.getTickets() != null) {
			map.put("tickets", user.getTickets());
		}
		if (user.getDailyTickets() != null) {
			map.put("dailyTickets", user.getDailyTickets());
		}
		if (user.getDailyCups() != null) {
			map.put("dailyCups", user.getDailyCups());
		}
		if (user.getPassLevels() != null) {
			map.put("passLevels", user.getPassLevels());
		}
		if (user.getStar() != null) {
			map.put("star", user.getStar());
		}
		if (user.getPkScore() != null) {
			map.put("pkScore", user.getPkScore());
		}
		if (user.getDash() != null) {
			map.put("dash", user.getDash());
		}
		if (user.getRemoveAd() != null) {
			map.put("removeAd", user.getRemoveAd());
		}
		if (user.getBeginnerPack() != null) {
			map.put("beginnerPack", user.getBeginnerPack());
		}
		if (user.getOnlineTime() != null) {
			map.put("onlineTime", user.getOnlineTime());
		}
		if (user.getSuccTimes() != null) {
			map.put("succTimes", user.getSuccTimes());
		}
		if (user.getFailTimes() != null) {
			map.put("failTimes", user.getFailTimes());
		}
		if (user.getTotalTimes() != null) {
			map.put("totalTimes", user.getTotalTimes());
		}
		if (user.getCurrentRoomId() != null) {
			map.put("currentRoomId", user.getCurrentRoomId());
		}
		if (user.getFinishedRoomId() != null) {
			map.put("finishedRoomId", user.getFinishedRoomId());
		}
		if (user.getStorageCapacity() != null) {
			map.put("storageCapacity", user.getStorageCapacity());
		}
		
		Gson gson = new Gson();
		// Produces a flat JSON object, for example {"coin":120,"star":3} when only those two
		// properties are non-null.
		String userJson = gson.toJson(map);
		httpRequest.setContent(userJson);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";
					
					if (callback != null) {
						callback.callback(callbackData);
					}

				} else {
					LogUtil.logError("updateUser() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("updateUser.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("updateUser.cancelled()");

				callbackData.message = "cancelled";

				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}
	
	/**
	 * Deletes row id with an HTTP DELETE. No body is sent or read, and any 2xx status reports
	 * success.
	 */
	public void deleteUser(final int id, final Callback callback) {
		LogUtil.logInfo("deleteUser() - id=" + id);
		
		String url = "http://app.studio.example/app/api.php/records/SocializeUser/"+id;
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.DELETE);
		httpRequest.setUrl(ApiConfig.config.url(url));
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setTimeOut(10000);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode< 300) {
					callbackData.success = true;
					callbackData.message = "success";
					if (callback != null) {
						callback.callback(callbackData);
					}

				} else {
					LogUtil.logError("deleteUser() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("deleteUser.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("deleteUser.cancelled()");

				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}

	/**
	 * Builds a ranking window by star around one user from two chained requests. First
	 * getUserRankPosition finds the user's position, then getUserTopRankByLimit fetches num rows
	 * ending at that offset. On success, data is a UserRankingInfo holding rank, skip, users and
	 * result=true. The second request starts only after the first succeeds, so the caller's
	 * callback runs once on either outcome.
	 */
	public void getTopNeighborUsers(final int user_id, final int num, boolean seeVIP, final Callback callback) {
		// Created up front and captured by both nested callbacks, which fill it in stages: rank
		// and skip after the first reply, users after the second.
		final UserRankingInfo userRankingInfo = new UserRankingInfo();
		
		getUserRankPosition(user_id, "star", new Callback() {
			
			@Override
			public void callback(CallbackData callbackData) {
				// A failed position lookup is forwarded unchanged and ends the chain, since the
				// success branch below is skipped.
				if (!callbackData.success && callback != null) {
					callback.callback(callbackData);
				}
				if (callbackData.success) {
					// getUserRankPosition sets data to an Integer parsed from the body, so the
					// cast holds on this path.
					int userPosition = (Integer) callbackData.data;
					// Chooses the offset so the window ends at the user's position. Position 50
					// with num 10 gives skip 41, so the fetch covers offsets 41 through 50.
					int skip = userPosition - num + 1;
					// Near the top the offset is clamped. Position 3 with num 10 gives -6, raised
					// to 0, so the fetch covers offsets 0 through 9 and the user falls inside the
					// window rather than at its end.
					if (skip < 0) {
						skip = 0;
					}
					userRankingInfo.setRank(userPosition);
					userRankingInfo.setSkip(skip);
					
					// seeVIP is passed through, so with false the returned list leaves out rows
					// whose crack equals 1.
					getUserTopRankByLimit(skip, num, seeVIP, "star", new Callback() {

						@Override
						public void callback(CallbackData callbackData) {
							if (callbackData.success) {
								List<SocializeUser> users = (List<SocializeUser>) callbackData.data;
								userRankingInfo.setResult(true);
								userRankingInfo.setUsers(users);
								
								// The list in data is replaced by the wrapper. On failure, the
								// CallbackData from getUserTopRankByLimit is forwarded as is, with
								// its status or exception message.
								callbackData.data = userRankingInfo;
							}
							
							if (callback != null) {
								callback.callback(callbackData);
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * Same two-step window as getTopNeighborUsers, except that both the position lookup and the
	 * list are ordered by pkScore.
	 */
	public void getTopNeighborUsersByPKScore(final int user_id, final int num, boolean seeVIP, final Callback callback) {
		final UserRankingInfo userRankingInfo = new UserRankingInfo();
		
		getUserRankPosition(user_id, "pkScore", new Callback() {
			
			@Override
			public void callback(CallbackData callbackData) {
				// A failed position lookup is forwarded, and no list request follows.
				if (!callbackData.success && callback != null) {
					callback.callback(callbackData);
				}
				if (callbackData.success) {
					int userPosition = (Integer) callbackData.data;
					// Position 4 with num 5 gives 0, so the window starts at the top; position 20
					// with num 5 gives 16, covering offsets 16 through 20.
					int skip = userPosition - num + 1;
					if (skip < 0) {
						skip = 0;
					}
					userRankingInfo.setRank(userPosition);
					userRankingInfo.setSkip(skip);
					
					getUserTopRankByLimit(skip, num, seeVIP, "pkScore", new Callback() {

						@Override
						public void callback(CallbackData callbackData) {
							if (callbackData.success) {
								List<SocializeUser> users = (List<SocializeUser>) callbackData.data;
								userRankingInfo.setResult(true);
								userRankingInfo.setUsers(users);
								
								// The caller receives the UserRankingInfo in place of the raw
								// list.
								callbackData.data = userRankingInfo;
							}
							
							if (callback != null) {
								callback.callback(callbackData);
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * Looks up the user's position when ranked by the given field in descending order.
	 */
	public void getUserRankPosition(final int id, String rankField, final Callback callback) {
		// The rank endpoint takes "<field> DESC" as one path segment, with the space written as
		// %20. For rankField star and id 7, the path ends in star%20DESC/7.
		String url = "http://app.studio.example/app/api.php/rank/SocializeUser/"+rankField+"%20DESC/"+id;
		LogUtil.logInfo("getUserRankPosition() - id="+id+",order="+rankField+",url="+url);
		
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(ApiConfig.config.url(url));
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setTimeOut(10000);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						
						callbackData.success = true;
						callbackData.message = "success";
						// The body is read as a bare integer position. Anything else throws
						// NumberFormatException, which the catch below turns into a failure.
						callbackData.data = Integer.parseInt(responseString);

						if (callback != null) {
							callback.callback(callbackData);
						}
						
					} catch (Exception e) {
						// Reset because success was set to true above before the parse ran.
						callbackData.success = false;
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					// The body is logged because it holds the server's reason for the error, which
					// the callback does not receive.
					LogUtil.logError("getUserRankPosition() - statusCode=" + statusCode+",responseString="+responseString);

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("getUserRankPosition.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("getUserRankPosition.cancelled()");

				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}
	
	
	/**
	 * Reads one row by its key and decodes the body directly as a SocializeUser, not as the
	 * records wrapper the filtered queries use.
	 */
	public void getUser(int id, final Callback callback) {
		LogUtil.logInfo("getUser() - id=" + id);

		String endpoint = "http://app.studio.example/app/api.php/records/SocializeUser/" + id;

		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(ApiConfig.config.url(endpoint));
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setTimeOut(10000);

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						
						SocializeUser resp = gsonBuilder.create().fromJson(
								responseString, SocializeUser.class);

						LogUtil.logInfo("getUser() - resp=" + resp);

						// Gson returns null for an empty body. In that case success and message
						// keep their preset failure values, and the callback still runs.
						if (resp != null) {
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data = resp;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}

					} catch (Exception e) {
						LogUtil.logErrorWithException("getUser() - error, e="+e.getMessage(), e);

						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					LogUtil.logError("getUser() - statusCode=" + statusCode );

					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("getUser.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("getUser.cancelled()");

				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}

	/** Callers pass the number of users first, then the offset (limit=offset,count on the server). */
	public void findRandomUsers(final int limit, final int skip, final Callback callback) {
		// The query puts skip before limit, so findRandomUsers(20, 40) sends limit=40,20.
		String url = "http://app.studio.example/app/api.php/records/SocializeUser?limit="+skip+","+limit;
		
		final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(ApiConfig.config.url(url));

		final CallbackData callbackData = new CallbackData();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GsonBuilder gsonBuilder = new GsonBuilder();
						gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
						GetSocializeUserResp resp = gsonBuilder.create().fromJson(
								responseString, GetSocializeUserResp.class);

						// Log lines here carry the getUserTopRank tag rather than this method's
						// own name.
						LogUtil.logInfo("getUserTopRank() - resp=" + resp);

						callbackData.success = true;
						callbackData.message = "success";
						// The whole records list is passed on, possibly empty, as in
						// getUserTopRank.
						if (resp != null && resp.getRecords() != null) {
							callbackData.data = resp.getRecords();
						} else {
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}

					} catch (Exception e) {
						LogUtil.logErrorWithException("getUserTopRank() - error, e="+e.getMessage(), e);

						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					LogUtil.logError("getUserTopRank() - statusCode=" + statusCode);

					// Only the status code reaches the caller; the body is neither logged nor
					// forwarded here.
					callbackData.message = "failed,statusCode="+ statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}

			}

			@Override
			public void failed(Throwable t) {
				LogUtil.logErrorWithException("getUserTopRank.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				LogUtil.logError("getUserTopRank.cancelled()");

				callbackData.message = "cancelled";

				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});

	}
	

}
