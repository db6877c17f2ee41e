/*
 * Wraps the weekly star, PK and dash endpoints of a game HTTP API as asynchronous libGDX requests
 * that report back through a Callback. Each public method builds a URL from a fixed base plus a
 * path chosen by type, id or score, and passes it through ApiConfig.config.url. It then adds the
 * X-API-Key header and a ten-second timeout, hands a listener to Gdx.net.sendHttpRequest and
 * returns at once. The class keeps no fields; each call owns a fresh CallbackData that its
 * listener fills in before calling the callback. setRewarded writes rewardStatus 1 to the same
 * record tables that findRewardWeeklyInfo queries with a rewardStatus eq 0 filter.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.TimeInfo;
import cn.lorrolix.restful.entity.WeeklyInfo;
import cn.lorrolix.restful.entity.resps.GetWeeklyInfoResp;
import cn.lorrolix.restful.entity.resps.GetWeeklyRankUserResp;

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
 * 每周
 */
public class WeeklyService {
    /**
     * 周明星
     */
    public static final int type_star = 1;
    /**
     * 周PK
     */
    public static final int type_pk = 2;
    /**
     * 周滑道
     */
    public static final int type_dash = 3;

    /**
     * 获取每周的时间信息
     */
    public void getTimeInfo(final Callback callback) {
        // The response arrives later through the listener, so this method returns nothing and the
        // result reaches the caller only through callback.
        LogUtil.logInfo("getTimeInfo()");
        Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        // The fixed base plus the endpoint path; the combined string still goes through
        // ApiConfig.config.url before it is used.
        String url = "http://app.example/game/api.php" + "/weekly/timeInfo";
        httpRequest.setUrl(ApiConfig.config.url(url));
        // Every request here takes its key from ApiConfig.config.apiKey, so changing that value
        // affects all methods of this class.
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        // libGDX takes the timeout in milliseconds, so 10 * 1000 gives ten seconds.
        httpRequest.setTimeOut(10 * 1000);
        // These defaults are the failure state, and each path below overwrites only what it
        // changes, so a path that sets nothing more reports success false with message error. The
        // local is final so the anonymous listener can capture it.
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        // Each of the three listener methods passes the shared callbackData to callback when
        // callback is non-null.
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Despite its name this local holds the response body text, which Gson parses
                // below.
                String url = httpResponse.getResultAsString();
                int status = httpResponse.getStatus().getStatusCode();
                // Only 2xx codes are parsed. A 404, for example, goes to the else branch and
                // reports failed,statusCode=404.
                if (status >= 200 && status < 300) {
                    try {
                        Gson json = new Gson();
                        // Gson returns null for an empty body. In that case success stays false
                        // and message stays error, yet the callback below still runs.
                        TimeInfo timeInfo = json.fromJson(url, TimeInfo.class);
                        LogUtil.logInfo("getTimeInfo() - resp=" + timeInfo);
                        if (timeInfo != null) {
                            callbackData.success = true;
                            callbackData.message = "success";
                            callbackData.data = timeInfo;
                        }

                        // This runs whether or not parsing produced an object, so the caller must
                        // check success before reading data.
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // Malformed JSON lands here; success is still false from the defaults and
                        // message carries the exception text.
                        LogUtil.logErrorWithException("getTimeInfo() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    LogUtil.logInfo("getTimeInfo() - statusCode=" + status);
                    callbackData.message = "failed,statusCode=" + status;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Connection-level errors arrive here with no status code. The message uses the
                // same failed,msg= prefix as the parse-error path, so the prefix alone cannot tell
                // the two apart.
                LogUtil.logErrorWithException("getTimeInfo.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                // Cancellation reports the fixed message cancelled, with success still false.
                LogUtil.logError("getTimeInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 获取玩家的每周信息
     * type: 见type_xxx 常量
     */
    public void getWeeklyInfo(int type, int id, final Callback callback) {
        // This follows the same flow as getTimeInfo, but the path depends on type and the id is
        // appended to it.
        LogUtil.logInfo("getWeeklyInfo() - type=" + type + ", id=" + id);
        String suffix = "http://app.example/game/api.php";
        // Only type_pk and type_dash are matched explicitly. type_star and any other value, such
        // as 0 or 9, fall through to the starInfo path.
        if (type == type_pk) {
            suffix += "/weekly/pkInfo";
        } else if (type == type_dash) {
            suffix += "/weekly/dashInfo";
        } else {
            suffix += "/weekly/starInfo";
        }

        // The id is appended as a path segment: type 2 with id 7 gives the base plus
        // /weekly/pkInfo/7.
        String url = suffix + "/" + id;
        Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        httpRequest.setUrl(ApiConfig.config.url(url));
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest.setTimeOut(10 * 1000);
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String url = httpResponse.getResultAsString();
                int status = httpResponse.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    try {
                        Gson json = new Gson();
                        // Every type parses into WeeklyInfo, so one class covers the star, PK and
                        // dash replies.
                        WeeklyInfo weeklyInfo = json.fromJson(url, WeeklyInfo.class);
                        LogUtil.logInfo("getWeeklyInfo() - resp=" + weeklyInfo);
                        // A null result from an empty body leaves success false, but the callback
                        // below is still called.
                        if (weeklyInfo != null) {
                            callbackData.success = true;
                            callbackData.message = "success";
                            callbackData.data = weeklyInfo;
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        LogUtil.logErrorWithException("getWeeklyInfo() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    LogUtil.logInfo("getWeeklyInfo() - statusCode=" + status);
                    callbackData.message = "failed,statusCode=" + status;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.logErrorWithException("getWeeklyInfo.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("getWeeklyInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 通知服务器同步每周数据
     */
    public void syncData(int type, final Callback callback){
        // The log label says id, but the value is the type argument, which becomes the last path
        // segment.
        LogUtil.logInfo("syncData() - id=" + type);
        // For type 1 the request goes to /weekly/syncData/1.
        String url = "http://app.example/game/api.php" + "/weekly/syncData/" + type;
        Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        httpRequest.setUrl(ApiConfig.config.url(url));
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest.setTimeOut(10 * 1000);
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is never read here. Success depends only on the status code, and data
                // is left unset.
                int status = httpResponse.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    LogUtil.logInfo("syncData() - statusCode=" + status);
                    callbackData.message = "failed,statusCode=" + status;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.logErrorWithException("syncData.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("syncData.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 周PK数据同步
     */
    public void syncPK(int userId, final Callback callback){
        // This works like syncData but is keyed by user: userId 42 gives /weekly/syncPK/42, and
        // only the status code decides success.
        LogUtil.logInfo("syncPK() - id=" + userId);
        String url = "http://app.example/game/api.php" + "/weekly/syncPK/" + userId;
        Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        httpRequest.setUrl(ApiConfig.config.url(url));
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest.setTimeOut(10 * 1000);
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int status = httpResponse.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    LogUtil.logInfo("syncPK() - statusCode=" + status);
                    callbackData.message = "failed,statusCode=" + status;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.logErrorWithException("syncPK.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("syncPK.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }


    /**
     * 周明星数据同步
     */
    public void syncStar(int userId, final Callback callback){
        // This mirrors syncPK against the syncStar path, so userId 42 gives /weekly/syncStar/42.
        LogUtil.logInfo("syncStar() - id=" + userId);
        String url = "http://app.example/game/api.php" + "/weekly/syncStar/" + userId;
        Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        httpRequest.setUrl(ApiConfig.config.url(url));
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest.setTimeOut(10 * 1000);
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // As in the other sync calls, a 2xx reply with any body counts as success and no
                // data is attached.
                int status = httpResponse.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    LogUtil.logInfo("syncStar() - statusCode=" + status);
                    callbackData.message = "failed,statusCode=" + status;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.logErrorWithException("syncStar.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("syncStar.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 读取每周排行榜数据
     *
     * @param type 见常量 type_star, type_pk, type_dash
     * @param page 页号
     * @param pageSize 每页返回数据的条数
     */
    public void getWeeklyTopRank(int type, int page, int pageSize, final Callback callback) {
        // The ranking-list endpoint uses the same fallback as getWeeklyInfo: anything other than
        // type_pk or type_dash reads the star ranking.
        String suffix = "http://app.example/game/api.php";
        if (type == type_pk) {
            suffix += "/weekly/pkTopRank";
        } else if (type == type_dash) {
            suffix += "/weekly/dashTopRank";
        } else {
            suffix += "/weekly/starTopRank";
        }

        // Paging goes in the query string, so type 3, page 1, pageSize 20 gives
        // /weekly/dashTopRank?page=1&pageSize=20. This method does not check page or pageSize.
        String url = suffix + "?page=" + page + "&pageSize=" + pageSize;
        LogUtil.logInfo("getWeeklyTopRank() - type=" + type + page + ",pageNum" + ",pageSize=" +pageSize + ", url=" + url);
        Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest. setTimeOut(10 * 1000);
        httpRequest.setUrl(ApiConfig.config.url(url));
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is read before the status check so that the error path can log it too.
                String responseString =  httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();

                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        Gson json = new Gson();
                        // The reply is a wrapper object, and only its records list is passed on to
                        // the caller.
                        GetWeeklyRankUserResp resp = json.fromJson(responseString, GetWeeklyRankUserResp.class);
                        // fromJson runs before this line, so a parse error never reaches it. An
                        // empty body or a wrapper with no records therefore reports success true
                        // with data null.
                        callbackData.success = true;
                        callbackData.message = "success";
                        if (resp == null || resp.getRecords() == null) {
                            callbackData.data = null;
                        } else {
                            // data holds whatever getRecords returns, not the wrapper itself.
                            callbackData.data = resp.getRecords();
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // A parse failure is thrown before success is set, so this path reports
                        // success false with the exception text.
                        LogUtil.logErrorWithException("getWeeklyTopRank() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // Error statuses are logged at error level together with the body, whereas the
                    // single-record getters log only the code.
                    LogUtil.logError("getWeeklyTopRank() - statusCode=" + statusCode + ",responseString=" + responseString);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.logErrorWithException("getWeeklyTopRank.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("getWeeklyTopRank.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 读取玩家在每周排行榜中的排名
     *
     * @param type 见常量 type_star, type_pk, type_dash
     */
    public void getWeeklyTopRankPosition(int type, int userId, final Callback callback) {
        // The per-player rank endpoint is chosen as follows: pk goes to /weekly/pkRank, dash to
        // /weekly/dashRank, and anything else to /weekly/starRank.
        String suffix = "http://app.example/game/api.php";
        if (type == type_pk) {
            suffix += "/weekly/pkRank";
        } else if (type == type_dash) {
            suffix += "/weekly/dashRank";
        } else {
            suffix += "/weekly/starRank";
        }

        // userId becomes a path segment, so type 1 with userId 42 gives /weekly/starRank/42.
        String url = suffix + "/" + userId;
        LogUtil.logInfo("getWeeklyTopRankPosition() - type=" + type + userId + ",id" + ", url=" + url);
        Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest. setTimeOut(10 * 1000);
        httpRequest.setUrl(ApiConfig.config.url(url));
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is not parsed with Gson here. It is handed straight to AppUtils.toInt,
                // and that result becomes data.
                String responseString =  httpResponse.getResultAsString();
                int statusCode = httpResponse.getStatus().getStatusCode();
                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        callbackData.success = true;
                        callbackData.message = "success";
                        callbackData.data = AppUtils.toInt(responseString);
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        LogUtil.logErrorWithException("getWeeklyTopRankPosition() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    // On an error status the body is logged for diagnosis, but the callback
                    // receives only the status code in message.
                    LogUtil.logError("getWeeklyTopRankPosition() - statusCode=" + statusCode + ",responseString=" + responseString);
                    callbackData.message = "failed,statusCode=" + statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.logErrorWithException("getWeeklyTopRankPosition.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("getWeeklyTopRankPosition.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 滑道时提交数据
     * gainNum: 获得物品的数量
     */
    public void submitDash(final int score, final int gainNum, final Callback callback) {
        // The log label says id, but the value is the score.
        LogUtil.logInfo("submitDash() - id=" + score);
        // The score travels in the path and gainNum in the body: score 1200 with gainNum 3 sends
        // PUT /weekly/submitDash/1200 with body {"gainNum":3}.
        String url = "http://app.example/game/api.php"
                 + "/weekly/submitDash/" + score;
        // This is a PUT that carries a JSON body, which is why the Content-Type header below is
        // set to application/json.
        Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
        httpRequest.setUrl(ApiConfig.config.url(url));
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10 * 1000);
        // Serialising a one-entry map with Gson gives a one-key JSON object, so gainNum is the
        // only field sent.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("gainNum", gainNum);
        httpRequest.setContent(new Gson().toJson(body));
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // As with the sync calls, the response body is ignored and only the status code
                // decides the outcome.
                int status = httpResponse.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    LogUtil.logInfo("submitDash() - statusCode=" + status);
                    callbackData.message = "failed,statusCode=" + status;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.logErrorWithException("submitDash.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("submitDash.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 设置领取奖励状态
     * type: 见type_xxx 常量
     * id: weekly记录id
     */
    public void setRewarded(int type, int id, final Callback callback) {
        // Here id names one weekly record, not a player; the log label objectId refers to that
        // record.
        LogUtil.logInfo("setRewarded() - objectId=" + id);
        Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
        // Writes go to the generic records collection rather than the /weekly endpoints: pk goes
        // to WeeklyPKScore, dash to WeeklyDash, and anything else to WeeklyStar.
        String suffix = "http://app.example/game/api.php" + "/records";
        if(type == type_pk){
            suffix += "/WeeklyPKScore";
        } else if(type == type_dash){
            suffix += "/WeeklyDash";
        } else {
            suffix += "/WeeklyStar";
        }
        // Record id 15 with type 2 gives PUT /records/WeeklyPKScore/15.
        String url = suffix + "/" + id;
        httpRequest.setUrl(ApiConfig.config.url(url));
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10 * 1000);
        Map<String, Object> body = new HashMap<String, Object>();
        // Only rewardStatus is sent, with the value 1. findRewardWeeklyInfo looks for rows with
        // rewardStatus 0 in these same tables, so a record the server stores as 1 stops matching
        // that filter.
        body.put("rewardStatus", 1);
        httpRequest.setContent(new Gson().toJson(body));
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // A 2xx status alone counts as success, and the updated record is not read back.
                int status = httpResponse.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    callbackData.success = true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                } else {
                    LogUtil.logInfo("setRewarded() - statusCode=" + status);
                    callbackData.message = "failed,statusCode=" + status;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                LogUtil.logErrorWithException("setRewarded.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("setRewarded.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }

    /**
     * 查找未领取奖励的每周信息
     * type: 见type_xxx 常量
     * userId: 玩家id
     */
    public void findRewardWeeklyInfo(int type, int userId, final Callback callback) {
        // This queries the records collection with filters instead of calling a /weekly endpoint.
        // The three branches differ only in the table name.
        LogUtil.logInfo("findRewardWeeklyInfo() - type=" + type + ", userId=" + userId);
        String url;
        if (type == type_pk) {
            // There are four filter clauses: userId equal to the argument, ranking greater than 0,
            // ranking at most 500, and rewardStatus equal to 0. For example, userId 42 with
            // type_pk gives
            // /records/WeeklyPKScore?filter=userId,eq,42&filter=ranking,gt,0&filter=ranking,le,500&filter=rewardStatus,eq,0.
            url = "http://app.example/game/api.php" +
                    "/records/WeeklyPKScore?filter=userId,eq," + userId +
                    "&filter=ranking,gt,0&filter=ranking,le,500" +
                    "&filter=rewardStatus,eq,0";
        } else if(type == type_dash){
            url = "http://app.example/game/api.php" +
                    "/records/WeeklyDash?filter=userId,eq," + userId +
                    "&filter=ranking,gt,0&filter=ranking,le,500" +
                    "&filter=rewardStatus,eq,0";
        } else {
            url = "http://app.example/game/api.php" +
                    "/records/WeeklyStar?filter=userId,eq," + userId +
                    "&filter=ranking,gt,0&filter=ranking,le,500" +
                    "&filter=rewardStatus,eq,0";
        }
        Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        httpRequest.setUrl(ApiConfig.config.url(url));
        httpRequest.setHeader("X-API-Key", ApiConfig.config.apiKey);
        httpRequest.setTimeOut(10 * 1000);
        final Callback.CallbackData callbackData = new Callback.CallbackData();
        callbackData.success = false;
        callbackData.message = "error";
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // This local holds the response body, not a URL.
                String url = httpResponse.getResultAsString();
                int status = httpResponse.getStatus().getStatusCode();
                if (status >= 200 && status < 300) {
                    try {
                        Gson json = new Gson();
                        // All three tables parse into GetWeeklyInfoResp, and its records list is
                        // what the caller receives.
                        GetWeeklyInfoResp resp = json.fromJson(url, GetWeeklyInfoResp.class);
                        LogUtil.logInfo("findRewardWeeklyInfo() - resp=" + resp);
                        // Success is set after fromJson but before the emptiness check. A 2xx
                        // reply with no matching rows therefore reports success true and data
                        // null, which lets a caller tell "nothing unclaimed" apart from a failure.
                        callbackData.success = true;
                        callbackData.message = "success";
                        // An empty list is turned into null as well, so on this path data is
                        // either null or a non-empty list.
                        if (resp == null || resp.getRecords() == null || resp.getRecords().isEmpty()) {
                            callbackData.data = null;
                        } else {
                            callbackData.data = resp.getRecords();
                        }
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    } catch (Exception e) {
                        // fromJson throws before success is set, so a malformed reply reports
                        // success false with the exception text.
                        LogUtil.logErrorWithException("findRewardWeeklyInfo() - error, e=" + e.getMessage(), e);
                        callbackData.message = "failed,msg=" + e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                    }
                } else {
                    LogUtil.logInfo("findRewardWeeklyInfo() - statusCode=" + status);
                    callbackData.message = "failed,statusCode=" + status;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }

            @Override
            public void failed(Throwable t) {
                // Connection-level errors take this path, and success stays false from the
                // defaults.
                LogUtil.logErrorWithException("findRewardWeeklyInfo.failed() - t=" + t.getMessage(), t);
                callbackData.message = "failed,msg=" + t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            @Override
            public void cancelled() {
                LogUtil.logError("findRewardWeeklyInfo.cancelled()");
                callbackData.message = "cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }
        });
    }
}
