package com.neongame.dominowings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import app.ads.AdsManager;
import app.login.FacebookLoginPlatform;
import app.login.GetSocializeUserHandler;
import app.platform.FacebookPlatform;
import app.daily.StoreLauncher;
import app.platform.ActivityHolder;
import app.platform.LifecycleBridge;
import app.platform.RemoteConfigReader;
import app.platform.TextPixmapFactory;
import app.purchase.PurchaseService;
import chain.ActionQueue;
import cn.lorrolix.restful.entity.SocializeUser;
import device.AndroidPlatformService;
import login.LoginHandler;
import login.PlayGamesLoginService;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone start creates the platform services over the SDK stand-ins and hands them to LorroLix
 * (libGDX's Android backend runs up to its GL thread, which Robolectric doesn't draw on).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = MainActivityTest.ShadowAndroidGraphics.class)
public class MainActivityTest {

	/** Robolectric has no EGL: the GL 2.0 check answers yes. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	@Test
	public void launcherHandsItsServicesToLorroLix() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

		// Ads: consent, then the SDK set-up on its own thread, then the loads on the UI thread.
		AdsManager ads = (AdsManager) LorroLix.adService;
		for (int i = 0; i < 300 && (!ads.adsStarted || ads.rewardedState.ad == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ads.adsStarted);
		assertTrue(ads.bannerState.banner.loaded);
		ViewGroup layout = (ViewGroup) ads.bannerState.banner.getParent();
		assertSame(layout, ((AndroidGraphics) activity.getGraphics()).getView().getParent());
		assertTrue(ads.interstitialState.ad != null && ads.rewardedState.ad != null);

		// Billing: both stores installed, nothing paid.
		PurchaseService billing = (PurchaseService) LorroLix.billingService;
		assertTrue(billing.inAppManager.installed() && billing.subscriptionManager.installed());
		assertTrue(billing.subscriptionIds.isEmpty());
		assertEquals("dominowings_weekly", billing.subscriptionConfig.getOffer("dominowings_weekly").getIdentifier());

		LifecycleBridge analytics = (LifecycleBridge) LorroLix.analysisSevice;
		analytics.logEvent("start");
		assertTrue(analytics.logger.analytics.events.contains("start"));

		// No value is set remotely, so the reader's own fallback answers.
		assertEquals("2", ((RemoteConfigReader) LorroLix.remoteConfigService).getStringParam("any"));

		// Sign-in: each platform signs the local test account in, through the login chain's first step.
		LoginHandler login = (LoginHandler) LorroLix.loginService;
		assertSame(login, LorroLix.activityResultHandler);
		assertTrue(login.handlers.get(LorroLix.LoginPlatform.facebook) instanceof FacebookLoginPlatform);
		assertSame(activity, ((PlayGamesLoginService) login.handlers.get(LorroLix.LoginPlatform.gpgs)).activity);
		for (Object platform : login.handlers.values()) {
			ActionQueue chain = new ActionQueue();
			GetSocializeUserHandler step = new GetSocializeUserHandler();
			step.platform = (FacebookPlatform) platform;
			chain.add(step);
			HashMap<String, Object> map = new HashMap<>();
			chain.start(map);
			assertTrue(map.get("socializeUser") instanceof SocializeUser);
		}

		AndroidPlatformService platform = (AndroidPlatformService) LorroLix.platformService;
		assertSame(activity, platform.context);
		assertEquals("1.0", platform.getVersion());
		assertSame(activity, ((TextPixmapFactory) LorroLix.freeListener).activity);
		assertSame(activity, ((ActivityHolder) StoreLauncher.handler).activity);
	}
}
