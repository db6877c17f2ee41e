/*
 * Holds process-wide static state that other code assigns and reads directly: the service
 * implementations, a text listener, lifecycle listeners, and the current operating system and
 * login platform. Nothing here creates or checks the services, so each service field stays null
 * until some caller sets it.
 */
package com.lorrolix.common;

import java.util.ArrayList;
import java.util.List;

import app.text.FreeTypeListener;

import services.LoginResultHandler;
import services.AdService;
import services.AnalyticsService;
import services.BillingService;
import services.FBLogger;
import services.LoginCallbackHandler;
import services.LifecycleListener;
import services.PlatformService;
import services.RemoteConfigService;
import services.ShareService;

public class LorroLix {

	public static AdService adService;

	public static AnalyticsService analysisSevice;
	public static BillingService billingService;
	public static ShareService shareService;
	public static RemoteConfigService remoteConfigService;
	public static LoginCallbackHandler loginService;
	public static LoginResultHandler activityResultHandler;
	public static PlatformService platformService;

	public static FBLogger fBLogger;

	//哪个操作系统
	public static Platform platform = Platform.android;
	//登录平台
	public static LoginPlatform loginPlatform = LoginPlatform.facebook;

	public static FreeTypeListener freeListener;
	/**
	 * Starts empty and is never replaced, so callers register listeners by adding to this same
	 * list.
	 */
	public static List<LifecycleListener> lifecycles = new ArrayList<LifecycleListener>();

	/**
	 * 哪个操作系统
	 */
	public static enum Platform {
		android, ios,china
	}

	/**
	 * login platforms
	 */
	public static enum LoginPlatform {
		/**
		 * Each constant's code is the same text as its name; for example, gpgs has code "gpgs".
		 */
		facebook("facebook"), gpgs("gpgs"), apple("apple"), gamecenter("gamecenter"),weibo("weibo");

		public String code;

		private LoginPlatform(String name) {
			this.code = name;
		}
	}
}
