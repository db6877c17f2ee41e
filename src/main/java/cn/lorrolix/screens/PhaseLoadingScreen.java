/*
 * Shows a loading screen with a progress bar and a percentage label while assets load, then hands
 * over to targetScreen. Each frame, afterRender updates the bar; once loading is done and at least
 * DURATION milliseconds have passed, it marks the target's resource group loaded and calls out()
 * once. initProperties resets the timer and the jumping guard, so the screen can be reused. out()
 * switches screens and unloads the previous resources; it hides the previous screen only when the
 * "out" animation completes.
 */
package cn.lorrolix.screens;

import app.resources.LocalizedStrings;
import app.resources.ResourceRegistry;

import app.asset.AssetCache;

import app.rank.view.SpinePanel;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VLoadingScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationState;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public class PhaseLoadingScreen extends VLoadingScreen {
	SpinePanel ui = new SpinePanel();
	String loadingString;
	boolean jumping = false;
	
	public PhaseLoadingScreen(VGame game) {
		super(game);
	}

	/**
	 * Shared minimum display time in milliseconds; at its default of 0 the hand-over happens as
	 * soon as loading finishes.
	 */
	public static long DURATION;
	long time = 0;

	@Override
	public void afterRender(float delta) {
		// The compound assignment narrows the result back to long, so the fraction of each frame
		// is dropped; for example, a delta of 0.0167 s adds 16.
		time+=(delta*1000);

		float progress = AssetCache.getInstance().assetRegistry.assetManager.getProgress();
		ui.progressBar.setCurrentProgress(progress);
		// For example, a progress of 0.456 shows 45%.
		ui.label.setText(loadingString + " ... " + (int)(progress * 100) + "%");
		// update() is still called every frame after jumping is set, and jumping keeps out() from
		// running twice.
		if (ResourceRegistry.update() && !jumping) {
			if (time >= DURATION) {
				// With no target screen the loader keeps waiting.
				if(targetScreen!=null) {
					String groupName = targetScreen.getClass().getName();
					ResourceRegistry.markGroupLoaded(groupName);
					jumping = true;
					out();
				}
			}
		}
	}
	

	@Override
	public void initProperties() {
		jumping = false;
		time = 0;
		loadingString = LocalizedStrings.get("vstring/label_loading");
	}

	@Override
	public void initScreenUIs() {
		bindUI("ui/screen/phase_loading_screen.xml");
		Group root = stage.getRoot();
		ui.label = (Label) root.findActor("loadingLabel");
		ui.group = (Group) root.findActor("loadingGroup");
		ui.progressBar = (NinePatchProgressBar) root.findActor("progressBar");
		ui.spineActor = (SpineActor) root.findActor("spine");
		// The group stays hidden until "enter" finishes, then fades in from alpha 0 to 1 over 0.2
		// s.
		this.ui.group.setVisible(false);
	
		ui.spineActor.setAnimation("enter", false, new Runnable() {
			@Override
			public void run () {
				ui.group.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f)));
			}
		});
		// The looping "idle" animation is queued on track 0 to follow "enter".
		ui.spineActor.addAnimation(0, "idle", true, 0);
	}

	/**
	 * The empty override leaves the input processor unchanged.
	 */
	@Override
	public void setInputProcessor() {
	}

	public void out() {
		ui.group.clearActions();
		ui.group.addAction(Actions.alpha(0, 0.2f));
		game.setScreen(targetScreen, false);
		game.unloadPrevResources();
		AnimationState.TrackEntry entry = ui.spineActor.setAnimation("out", false);
		entry.setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete (AnimationState.TrackEntry event) {
				// The previous screen stays visible until the "out" animation completes.
				game.hidePrevScreen();
			}
		});
	}
}
