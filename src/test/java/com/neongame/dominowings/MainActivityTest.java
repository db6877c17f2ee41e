package com.neongame.dominowings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdsManager;
import app.ads.InterstitialState;
import app.ads.RewardedState;
import app.barcode.aztec.GameUtils;
import app.booster.BuyDialog;
import app.context.GameSettings;
import app.daily.AdController;
import app.dialog.DialogTest;
import app.pk.ui.LevelScreen2;
import app.shop.ShopScreen;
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
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VLoadingScreen;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.PhaseLoadingScreenTest;
import device.AndroidPlatformService;
import login.LoginHandler;
import login.PlayGamesLoginService;
import preferences.IntPreference;
import services.AssetFiles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lorrolix.common.LorroLix;

import java.io.File;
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

	/** Robolectric has no EGL: the GL 2.0 check answers yes, and no GL extension is there. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}

		@Implementation
		protected boolean supportsExtension(String extension) {
			return false;
		}
	}

	/** Ads: consent, then the SDK set-up on its own thread, then the loads on the UI thread. */
	static MainActivity start() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		AdsManager ads = (AdsManager) LorroLix.adService;
		for (int i = 0; i < 300 && (!ads.adsStarted || ads.rewardedState.ad == null || ads.interstitialState.ad == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void launcherHandsItsServicesToLorroLix() throws Exception {
		MainActivity activity = start();
		AdsManager ads = (AdsManager) LorroLix.adService;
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

	/** A screen of the game to build pages and dialogs on; no GL here, a stand-in answers the drawing. */
	static VScreen screen() {
		Gdx.gl = Gdx.gl20 = PhaseLoadingScreenTest.gl();
		ShaderProgram.pedantic = false;
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		VScreen screen = new VScreen(GameHolder.get()) {};
		screen.game.setScreen(screen, true);
		return screen;
	}

	/** What was posted to the game's thread runs, as its next frame would run it (Robolectric runs no GL thread). */
	static void runPosted(MainActivity activity) {
		Array<Runnable> posted = new Array<>();
		synchronized (activity.getRunnables()) {
			posted.addAll(activity.getRunnables());
			activity.getRunnables().clear();
		}
		for (Runnable runnable : posted) runnable.run();
	}

	@Test
	public void shopsFreeCoinsShowTheRewardedVideoAndCreditTheCoins() throws Exception {
		MainActivity activity = start();
		RewardedState rewarded = ((AdsManager) LorroLix.adService).rewardedState;
		RewardedAd video = rewarded.ad;
		VScreen screen = screen();
		// Templates are indexed from the loaded layouts: the shop's lines, the flying coins.
		GameUtils.getServiceRegistry().getGroup("ui/template/hub.xml");
		GameUtils.getServiceRegistry().getGroup("ui/template/buy_templates.xml");
		ShopScreen shop = new ShopScreen(screen);
		shop.initProperties();
		shop.bindUI();
		shop.initUI();
		screen.getStage().addActor(shop);
		shop.show(new HashMap<>());
		ShopScreen.FreeCoinLine line = null;
		for (Actor row : shop.packTable.getChildren()) {
			if (row instanceof ShopScreen.FreeCoinLine) line = (ShopScreen.FreeCoinLine) row;
		}
		line.act(0);
		assertTrue(line.ui.watchAdButton.isVisible());

		long coins = GameSettings.getInstance().settings.coin.value;
		DialogTest.click(line.ui.watchAdButton);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(video.shown);
		assertTrue(rewarded.rewarded);
		// The reward reaches the game on its thread; the coins are credited as they land.
		assertEquals(coins, GameSettings.getInstance().settings.coin.value);
		runPosted(activity);
		for (int i = 0; i < 50; i++) screen.getStage().act(0.1f);
		assertEquals(coins + BuyCoinType.freeCoin.count, GameSettings.getInstance().settings.coin.value);
		assertNotSame(video, rewarded.ad);
	}

	@Test
	public void anInterstitialShowsAfterALostPkGame() throws Exception {
		start();
		InterstitialState interstitial = ((AdsManager) LorroLix.adService).interstitialState;
		InterstitialAd ad = interstitial.ad;
		VScreen screen = screen();
		screen.game.loadingScreen = new VLoadingScreen(screen.game) {};
		new LevelScreen2.FailureEffectRunnable().run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ad.shown);
		assertTrue(screen.game.loadingScreen.targetScreen instanceof MainScreen);
		// Once it closed the next one loaded.
		assertNotSame(ad, interstitial.ad);
	}

	@Test
	public void theBuyDialogHidesTheBannerAndShowsItAgainOnClose() throws Exception {
		start();
		AdView banner = ((AdsManager) LorroLix.adService).bannerState.banner;
		screen().game.bannerBg = new TextureRegion();
		GameUtils.getServiceRegistry().getGroup("ui/template/hub.xml");
		GameUtils.getServiceRegistry().getGroup("ui/template/buy_templates.xml");
		// The hub hides it, a game screen shows it.
		AdController.setBannerVisible(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		AdController.setBannerVisible(AdController.isBannerEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		BuyDialog dialog = (BuyDialog) new BuyDialog(0).build();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		dialog.hide(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Once the player removed ads, the game screens leave it hidden.
		IntPreference removeAd = GameSettings.getInstance().settings.removeAd;
		removeAd.setValue(1);
		AdController.setBannerVisible(false);
		AdController.setBannerVisible(AdController.isBannerEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		removeAd.setValue(0);
	}
}
