/*
 * Starts the game on Android: onCreate builds a FrameLayout, creates MyGame with a listener that
 * holds the safe area, and puts the libGDX view in the layout. createServices then fills
 * LorroLix's static service fields (platform, text, analytics, remote config, login, billing,
 * ads), handing the layout to the ad manager. The lifecycle methods forward onResume, onPause,
 * onStop and onDestroy to the analytics service, and activity results go to the login handler.
 */
package com.neongame.dominowings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdsManager;
import app.async.FailureDispatcher;
import app.daily.StoreLauncher;
import app.login.FacebookLoginPlatform;
import app.platform.ActivityHolder;
import app.platform.AnalyticsBridge;
import app.platform.GameListenerAdapter;
import app.platform.LifecycleBridge;
import app.platform.RemoteConfigReader;
import app.platform.RemoteFetchListener;
import app.platform.TextPixmapFactory;
import app.purchase.PurchaseService;
import app.rank.view.MyGame;
import cn.lorrolix.entities.BuyCoinType;
import device.AndroidPlatformService;
import login.LoginHandler;
import login.PlayGamesLoginService;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorrolix.common.LorroLix;

import de.tomgrill.gdxfacebook.core.GDXFacebook;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The phone start: creates the platform services and hands them to LorroLix, then starts MyGame
 * in a layout that also holds the ad banner.
 */
public class MainActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		GameListenerAdapter listener = new GameListenerAdapter();
		listener.safeArea = new Rectangle();
		// The game and listener point at each other: the game gets the listener here, and the
		// listener gets the game next.
		MyGame game = new MyGame(listener);
		listener.game = game;
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		View gameView = initializeForView(game, config);
		// Index 0 keeps the game view at the bottom, so any view added to the layout later draws
		// above it.
		layout.addView(gameView, 0);
		setContentView(layout);
		// After libGDX is set up: billing keeps its ids in the game's preferences.
		createServices(layout);
		// The cutout is known once the view is attached.
		gameView.post(new FailureDispatcher(1, listener, gameView));
	}

	void createServices(FrameLayout layout) {
		LorroLix.platform = LorroLix.Platform.android;
		LorroLix.platformService = new AndroidPlatformService(this);

		ActivityHolder holder = new ActivityHolder();
		holder.activity = this;
		StoreLauncher.handler = holder;

		TextPixmapFactory text = new TextPixmapFactory();
		text.activity = this;
		text.typefaceCache = new HashMap<>();
		LorroLix.freeListener = text;

		AnalyticsBridge analytics = new AnalyticsBridge();
		analytics.analytics = FirebaseAnalytics.getInstance(this);
		LifecycleBridge lifecycle = new LifecycleBridge();
		lifecycle.logger = analytics;
		LorroLix.analysisSevice = lifecycle;
		// Called here directly; the lifecycle methods below forward the later events to the same
		// object.
		lifecycle.onCreate();

		RemoteConfigReader remoteConfig = new RemoteConfigReader();
		remoteConfig.activity = this;
		remoteConfig.remoteConfig = FirebaseRemoteConfig.getInstance();
		// The fetch runs asynchronously; RemoteFetchListener gets its result, tied to this
		// activity.
		remoteConfig.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteFetchListener());
		LorroLix.remoteConfigService = remoteConfig;

		FacebookLoginPlatform facebook = new FacebookLoginPlatform();
		facebook.facebook = new GDXFacebook();
		PlayGamesLoginService playGames = new PlayGamesLoginService();
		playGames.activity = this;
		LoginHandler login = new LoginHandler();
		login.handlers = new HashMap();
		login.handlers.put(LorroLix.LoginPlatform.facebook, facebook);
		login.handlers.put(LorroLix.LoginPlatform.gpgs, playGames);
		LorroLix.loginService = login;
		// The same login handler takes activity results, so onActivityResult can reach the sign-in
		// flows.
		LorroLix.activityResultHandler = login;

		// Products are listed before billing is created, so it knows every product id from the
		// start.
		LorroLix.billingService = new PurchaseService(this, offers());
		LorroLix.adService = new AdsManager(this, layout);
	}

	/** The store products: weekly, monthly and yearly are subscriptions, removing ads is bought once. */
	static ArrayList<Offer> offers() {
		ArrayList<Offer> offers = new ArrayList<>();
		for (BuyCoinType type : BuyCoinType.values()) {
			// freeCoin is not a store product.
			if (type == BuyCoinType.freeCoin) {
				continue;
			}
			OfferType offerType = OfferType.CONSUMABLE;
			if (type == BuyCoinType.weekly || type == BuyCoinType.monthly || type == BuyCoinType.yearly) {
				offerType = OfferType.SUBSCRIPTION;
			} else if (type == BuyCoinType.removeAd) {
				offerType = OfferType.ENTITLEMENT;
			}
			// Example: weekly becomes a subscription, removeAd an entitlement, any other paid type
			// a consumable, each under its produceId.
			offers.add(new Offer().setType(offerType).setIdentifier(type.produceId));
		}
		return offers;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is set in createServices; the check guards any result that arrives while it
		// is unset.
		if (LorroLix.activityResultHandler != null) {
			LorroLix.activityResultHandler.handleResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LorroLix.analysisSevice.onResume();
	}

	@Override
	protected void onPause() {
		// Analytics is told before super on pause, stop and destroy, and after super on resume.
		LorroLix.analysisSevice.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		LorroLix.analysisSevice.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LorroLix.analysisSevice.onDestroy();
		super.onDestroy();
	}
}
