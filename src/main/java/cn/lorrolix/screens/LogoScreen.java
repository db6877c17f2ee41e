/*
 * Shows a logo on a fixed clear colour while this screen's resource group loads, then moves to the
 * loading screen. initScreenUIs creates the logo texture, applies the saved login platform, starts
 * the game's tasks and hides the banner ad. afterRender polls ResourceRegistry each frame and
 * disposes this screen after switching away.
 */
package cn.lorrolix.screens;

import app.resources.ResourceRegistry;

import app.context.GameSettings;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import login.LoginHandler;

import app.media.ActorUtils;

import app.daily.AdController;

public class LogoScreen extends VScreen{

	public LogoScreen(VGame game) {
		super(game);
	}
    /**
     * Created in initScreenUIs and released in dispose, so dispose expects initScreenUIs to have
     * run first.
     */
    Texture texture; 

	@Override
	public void clearScreen() {
		Gdx.gl.glClearColor(0.23921569f, 0.45490196f, 0.80784315f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
        texture.dispose();
	}
	
	@Override
	public void initScreenUIs() {
		texture = new Texture(Gdx.files.internal("libres/logo.png"));
		Image logo = new Image(texture);
		ActorUtils.alignToStage(logo, stage, Align.center);

        stage.addActor(logo);
        
        loadPlatform();
        initTasks();
        
        AdController.setBannerVisible(false);
	}

    private void initTasks() {
        game.initTasks();
    }

    private void loadPlatform() {
        // The saved code is compared against each platform's code in turn; a null value or one
        // matching none of the four leaves the handler's platform unchanged.
        String name_platform = GameSettings.getInstance().settings.loginPlatform.value;
        LorroLix.LoginPlatform platform = null;
        if (name_platform != null) {
            if (name_platform.equals(LorroLix.LoginPlatform.facebook.code)) {
            	platform = LorroLix.LoginPlatform.facebook;
            } else if (name_platform.equals(LorroLix.LoginPlatform.gpgs.code)) {
            	platform = LorroLix.LoginPlatform.gpgs;
            } else if (name_platform.equals(LorroLix.LoginPlatform.weibo.code)) {
            	platform = LorroLix.LoginPlatform.weibo;
            } else if (name_platform.equals(LorroLix.LoginPlatform.gamecenter.code)) {
            	platform = LorroLix.LoginPlatform.gamecenter;
            }
        }

        if (platform!=null && LorroLix.loginService != null) {
        	((LoginHandler) LorroLix.loginService).platform = platform;
        }
    }
    
	@Override
	public void afterRender(float dt) {
        if(ResourceRegistry.update()){
        	ResourceRegistry.markGroupLoaded(getClass().getName());
        	// The screen is switched before this screen is disposed, which releases the logo
        	// texture once the logo is no longer shown.
        	game.setScreen(LoadingScreen.class);
        	dispose();
        }
	}
	
	@Override
	public void loadResources() {
        ResourceRegistry.loadGroup(getClass().getName());
	}
}
