/*
 * Shows the start menu, which offers either a play button or a login option depending on whether
 * settings record a login, and drives the login flow. Flags from setContextMap, which are read
 * before show() runs, decide whether show() opens the login picker at once or checks consent
 * instead. Choosing a login platform sends a message to the LoginHandler and registers this screen
 * as its callback. callback() then moves to MainScreen or shows a localized error. isLoading, set
 * by showLoading(), blocks every click handler and makes back() only cancel the loading state.
 */
package cn.lorrolix.screens;

import app.barcode.aztec.GameUtils;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;

import app.context.GameSettings;

import app.asset.AssetCache;

import app.audio.ButtonSound;

import app.daily.AdController;
import app.daily.TimerManager;

import app.dialog.ApkCrackDialog;
import app.dialog.ConsentDialog;
import app.dialog.QuitGameDialog;
import app.dialog.SelectLoginDialog;

import app.media.AudioManager;
import app.media.ActorUtils;
import app.media.ConfigHolder;

import app.param.AppHelper;

import device.AndroidPlatformService;

import app.rank.view.PromoPanel;

import app.resources.LocalizedStrings;
import app.resources.ResourceRegistry;

import app.ripple.RippleActor;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;
import com.lorrolix.common.scene2d.ui.actors.GrayActor;
import com.lorrolix.common.scene2d.ui.actors.GrayGroup;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import java.util.HashMap;
import java.util.Map;

import login.LoginHandler;

public class MenuScreen extends VScreen implements LorroLixCallback{
	/**
	 * Holds actor references that initScreenUIs() looks up from the XML layout; the listeners and
	 * checkVisible() use them, so they are null until that lookup runs.
	 */
	PromoPanel ui = new PromoPanel();
	/**
	 * Context map keys read by setContextMap(); their values are parsed from text, so either a
	 * Boolean or the string "true" works.
	 */
	public static final String key_willSync = "willSync";
	public static final String key_willLogin = "willLogin";
	private boolean willSync = false;
	/**
	 * Becomes true once ResourceRegistry.update() reports completion.
	 */
	private boolean setLoaded = false;
	/**
	 * True between showLoading() and hideLoading(); while it is set, every click handler returns
	 * early and back() only clears it.
	 */
	private boolean isLoading = false;
	private QuitGameDialog quitGameDialog;
	/**
	 * Paired with quitGameDialog so that back() alternates between opening the quit dialog and
	 * closing it.
	 */
	private boolean isShowingExitDialog;
	private boolean willLogin = false;
	
	public MenuScreen(VGame game) {
		super(game);
	}

	@Override
	public void beforeRender(float delta) {
		super.beforeRender(delta);

		// This runs every frame, so the loading image stays up while willSync is set. show()
		// clears willSync on both the login path and the path that does not log in.
		if (this.willSync) {
			TimerManager.getInstance();
			showLoading();
		}
	}

	@Override
	public void afterRender(float delta) {
		// Because of the short-circuit, update() is no longer called once setLoaded is true.
		if (!this.setLoaded && ResourceRegistry.update()){
			this.setLoaded = true;
		}
	}
	
	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		// A null map leaves both flags unchanged, and so does a map without the keys.
		if(contextMap == null) return;
		if(contextMap.containsKey(key_willLogin)){
			Object value = contextMap.get(key_willLogin);
			// parseBoolean ignores case, so "TRUE" gives true, while "yes" or a null value gives
			// false.
			this.willLogin = value!=null ? Boolean.parseBoolean(value.toString()) : false;
		}
		if(contextMap.containsKey(key_willSync)){
			Object value = contextMap.get(key_willSync);
			this.willSync = value!=null ? Boolean.parseBoolean(value.toString()) : false;
		}
	}

	@Override
	public void initAudios() {
		AudioManager.stopMusic();
	}

	@Override
	public void initScreenUIs() {
		
		AdController.setBannerVisible(AdController.isBannerShown());
	
		bindUI("ui/screen/menu_screen.xml");

		Group root = stage.getRoot();
		// The names must match actors in the XML bound above; a cast fails with ClassCastException
		// if the layout uses another actor type.
		ui.connectGroup = (Group) root.findActor("connectGroup");
		Image facebookImage = (Image) root.findActor("facebook");
		ui.firstLoginReward = (Image) root.findActor("firstLoginReward");
		Image googleImage = (Image) root.findActor("google");
		ui.loadingImage = (Image) root.findActor("loading");
		ui.connectButton = (TextImageButton) root.findActor("connect");
		ui.playButton = (TextImageButton) root.findActor("play");
		ui.privacyPolicyLabel = (Label) root.findActor("privacyPolicy");
		postProcessUI();
		
		checkVisible();
	}

	/**
	 * Returns true when consent has not yet been accepted, which means the consent dialog is
	 * needed.
	 */
	private boolean checkConsent() {
		return !GameSettings.getInstance().settings.acceptConsent.value;
	}

	private boolean checkApkSign() {
		return true;
	}
	
	/**
	 * Everything is hidden first and then re-shown. A logged-in user sees only the play button,
	 * raised by 100 units; otherwise the connect group, the reward image and the play button are
	 * all shown.
	 */
	private void checkVisible() {
		ui.connectGroup.setVisible(false);
		ui.playButton.setVisible(false);
		ui.firstLoginReward.setVisible(false);
		
		if(GameSettings.getInstance().settings.isLoggedIn()){
			ui.playButton.setVisible(true);
			// moveBy is relative, so each call raises the button by another 100.
			ui.playButton.moveBy(0, 100);
		}else{
			ui.connectGroup.setVisible(true);
			ui.firstLoginReward.setVisible(true);
			ui.playButton.setVisible(true);
		}
	}

	private void postProcessUI() {
		ActorUtils.alignToStage(ui.privacyPolicyLabel, stage, 10);
	}

	@Override
	public void loadResources() {
	}

	private void showLoading() {
		ui.loadingImage.setVisible(true);

		isLoading = true;
	}

	private void hideLoading() {
		ui.loadingImage.setVisible(false);

		isLoading = false;
	}

	public void alertNetworkDialog() {
		showErrorMsg(LocalizedStrings.get("vstring/msg_no_network"));
	}

	private void showErrorMsg(String errorText) {
		// If the screen has no stage, the message is dropped silently.
		if(this.getStage()!=null)GameUtils.showWarningDialog(errorText);
	}
	
	@Override
	public void callback(CallbackData data) {
		// The loading state is cleared on the thread that delivers the result, before the rest of
		// the work is posted.
		hideLoading();
		boolean result = data.result;
		String key = data.msg;
		
		// postRunnable defers the work to the libGDX render thread, where screen changes and
		// dialogs have to happen.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (result) {
					boolean firstLogin = false;
					// data.data is assumed to be a Map; a missing "firstLogin" entry counts as
					// false.
					Map<String, Object> tempMap = (Map<String, Object>) data.data;
					Object firstLoginObj = tempMap.get("firstLogin");
					if(firstLoginObj!=null){
						firstLogin = (Boolean)firstLoginObj;
					}
					// The flag is reset in the shared map, so the same result is not treated as a
					// first login a second time.
					tempMap.put("firstLogin", false);

					if(firstLogin){
						GameUtils.putSettingBool("first_login_reward", true, true);
					}
					
					// 转入主菜单
					Map<String, Object> contextMap = new HashMap<String, Object>();
					// MainScreen receives page 0 through its context map.
					contextMap.put("page", 0);

					GameHolder.get().goScreen(MainScreen.class, contextMap);
				} else {
					// On failure the message field is used as a string key; a null or empty lookup
					// falls back to the generic login-failed text.
					String errorMsg = LocalizedStrings.get(key);
					if(errorMsg==null || "".equals(errorMsg)){
						errorMsg = LocalizedStrings.get("vstring/msg_login_failed");
					}
					showErrorMsg(errorMsg);
				}
			}
		});
	}

	@Override
	public void bindListeners() {
		ui.connectButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isLoading) return;
				ButtonSound.play();
				
				boolean hasNetwork = true;
				// Without a platform service, network is assumed to be available.
				if(LorroLix.platformService!=null){
					AndroidPlatformService platformService = (AndroidPlatformService) LorroLix.platformService;
					try {
						// "connectivity" is the Android connectivity service name. A device
						// without a network of one of these types gives null network info, which
						// throws inside the try, so it ends in the catch and counts as online.
						ConnectivityManager connectivityManager = (ConnectivityManager) platformService.context.getSystemService("connectivity");
						boolean wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
						boolean mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
						// For example, wifi false and mobile true gives true, so the login goes
						// ahead.
						hasNetwork = wifi||mobile;
					}catch (Exception e) {
						// if the state can't be read, try to log in anyway
						hasNetwork = true;
					}
				}
				
				if(!hasNetwork){
					alertNetworkDialog();
					return;
				}

				startLogin();
			}
		});
		
		ui.playButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isLoading) return;
				// Removing the listeners makes later taps do nothing, so the navigation below runs
				// only once.
				ui.playButton.clearListeners();
				
				ButtonSound.play();
				
				AppHelper.goToMainPage(2);
			}
		});
		
		ui.privacyPolicyLabel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isLoading) return;
				ButtonSound.play();
				
				String privacy_policy_url = ConfigHolder.getInstance().getProperty("privacy_policy_url");
				// If the config has no URL or an empty one, nothing is opened.
				if(AppUtils.isNotEmpty(privacy_policy_url)){
					Gdx.net.openURI(privacy_policy_url);
				}
			}
		});
	}

	private void startLogin() {
		// Without a login service the picker is not shown and the loading state is not entered.
		if(LorroLix.loginService==null) {
			return;
		}
		
		// The callbacks are assigned after build(). Each callback shows the loading image, points
		// the handler at a platform and at this screen, then sends a message with "oper" set to 1.
		SelectLoginDialog selectLoginDialog = (SelectLoginDialog) new SelectLoginDialog().build();
		selectLoginDialog.facebookCallback = new Runnable() {
			@Override
			public void run() {
				showLoading();
				LoginHandler loginHandler = (LoginHandler) LorroLix.loginService;
				loginHandler.platform = LorroLix.LoginPlatform.facebook;
				// Setting the callback routes the login result to callback() on this screen.
				loginHandler.loginCallback = MenuScreen.this;
				Bundle bundle = new Bundle();
				bundle.putInt("oper", 1);
				Message msg = new Message();
				msg.setData(bundle);
				loginHandler.sendMessage(msg);
			}
		};
		
		selectLoginDialog.googleCallback = new Runnable() {
			@Override
			public void run() {
				LorroLix.LoginPlatform platform = LorroLix.LoginPlatform.gpgs;
				// On iOS the google choice logs in with apple instead.
				if(LorroLix.platform == LorroLix.Platform.ios){
					platform = LorroLix.LoginPlatform.apple;
				}

				showLoading();
				LoginHandler loginHandler = (LoginHandler) LorroLix.loginService;
				loginHandler.platform = platform;
				loginHandler.loginCallback = MenuScreen.this;
				Bundle bundle = new Bundle();
				bundle.putInt("oper", 1);
				Message msg = new Message();
				msg.setData(bundle);
				loginHandler.sendMessage(msg);
			}
		};
	}
	
	@Override
	public void show() {
		super.show();
		
		// Both flags are cleared so that a later show() does not start another login or keep the
		// loading image up.
		if(willLogin) {
			willLogin = false;
			willSync = false;
			
			startLogin();
		}else {

			// Returning in the else branch skips the willSync reset and the banner change below.
			if(checkApkSign()) {
				if(checkConsent()) {
					showConsentDialog();
				}
							
			}else {
				showApkCrackDialog();
				return;
			}

			TimerManager.getInstance();
			// This ends the per-frame showLoading() in beforeRender. The login path clears
			// willSync as well.
			willSync = false;
		}
		// The banner is hidden on this screen, whatever initScreenUIs() set earlier.
		AdController.setBannerVisible(false);
	}

	private void showConsentDialog() {
		ConsentDialog consentDialog = (ConsentDialog) new ConsentDialog().build();
	
	}

	private void showApkCrackDialog() {
		ApkCrackDialog apkCrackDialog = (ApkCrackDialog) new ApkCrackDialog().build();

	}

	/**
	 * The actor's bounds come from the sprite once. On each draw, the actor's position, scale and
	 * rotation are copied back into the sprite; color and parentAlpha are not applied.
	 */
	public class SpriteActor extends Actor {
	    private final TextureAtlas.AtlasSprite sprite;
	    public SpriteActor (TextureAtlas.AtlasSprite sprite) {
	        this.sprite = sprite;
	        setBounds(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
	    }
	    @Override
	    public void draw (Batch batch, float parentAlpha) {
	        sprite.setPosition(getX(), getY());
	        sprite.setScale(getScaleX(), getScaleY());
	        sprite.setRotation(getRotation());
	        sprite.draw(batch);
	    }
	}
	
	private void testGrayActor() {
		Image buttonGreen = AssetCache.getInstance().textureCache.createImage("core/buttonGreen");
		GrayActor actor = new GrayActor(buttonGreen);
		actor.isGray = true;
		actor.setPosition(200,600);
		actor.isGray = true;
		stage.addActor(actor);
	}
	
	private void testGrayActor2() {
		Image buttonGreen = AssetCache.getInstance().textureCache.createImage("core/buttonGreen");
		GrayActor actor = new GrayActor(buttonGreen);
		GrayGroup actor2 = new GrayGroup();
		actor2.addActor(buttonGreen);
		actor2.setPosition(200,600);
		actor2.isGray = true;
		stage.addActor(actor2);
	}
	
	private void testWaterBg() {
		RippleActor waterBg = new RippleActor(AssetCache.getInstance().textureCache.getRegion("dash/gameBg"));
		waterBg.setSize(960, 1584);
		stage.addActor(waterBg);
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				waterBg.addRipple(x, y);
				return true;
			}
		});
	}
	
	@Override
	public void back() {
		ButtonSound.play();

		if(isLoading){
			hideLoading();
			return;
		}
		
		if(!isShowingExitDialog || this.quitGameDialog==null){
			isShowingExitDialog = true;
			quitGameDialog = (QuitGameDialog) new QuitGameDialog().build();
			// Resuming and closing share this reset, so the next back() builds a new dialog.
			final Runnable resumeAction = new Runnable() {
				@Override
				public void run() {
					isShowingExitDialog = false;
					quitGameDialog = null;
				}
			};
			quitGameDialog.onResume = resumeAction;
			quitGameDialog.setCloseCallback(resumeAction);
			quitGameDialog.onQuit = new Runnable() {
				@Override
				public void run() {
					Gdx.app.exit();
				}
			};
		}else{
			// A second back() while the dialog is open hides it and clears the state directly.
			quitGameDialog.hide(null);
			quitGameDialog = null;
			isShowingExitDialog = false;
		}
	}
}
