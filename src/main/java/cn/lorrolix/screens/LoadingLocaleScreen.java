/*
 * Shows a progress bar while localized values and font definitions load, then moves to the menu
 * screen once loading is done. initProperties queues the loads, loadResources starts this screen's
 * resource group, and afterRender updates the bar each frame and switches screens when loading is
 * complete.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

import app.rank.view.ProgressPanel;

import app.asset.AssetCache;

import app.resources.ResourceRegistry;

public class LoadingLocaleScreen extends VScreen{

    ProgressPanel ui=new ProgressPanel();
	/**
	 * Set once the screen switch is issued, so later frames that still report completion don't
	 * switch again.
	 */
	boolean jumping;

	public LoadingLocaleScreen(VGame game) {
		super(game);
	}
	
	@Override
	public void initProperties() {
		jumping=false;
        AssetCache.getInstance().assetRegistry.load("values/");
        AssetCache.getInstance().assetRegistry.load("freefonts.xml");
    }
	
	@Override
	public void initScreenUIs() {
    	bindUI("ui/screen/loading_locale_screen.xml");
    	
    	Group root = stage.getRoot();
    	Group loadingGroup = root.findActor("loadingGroup");
    	ui.progressBar = (NinePatchProgressBar) root.findActor("progressBar");
	}

    @Override
    public void afterRender(float dt) {
        ui.progressBar.setCurrentProgress(AssetCache.getInstance().assetRegistry.assetManager.getProgress());

        // update() is evaluated before the flag on every frame, so loading keeps advancing even
        // after the switch has been triggered.
        if (ResourceRegistry.update()&&!jumping) {
            ResourceRegistry.markGroupLoaded(getClass().getName());
            jumping=true;
            game.goScreen(MenuScreen.class);
        }
    }


    @Override
    public void loadResources() {
        ResourceRegistry.loadGroup(getClass().getName());
    }

}
