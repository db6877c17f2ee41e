/*
 * Dialog base that animates showing and hiding through named actions. show makes the dialog
 * touchable, sets its color to fully transparent and plays the show action. hide disables touch,
 * hides any mask, and builds a hide action whose runnable first calls the caller's runnable and
 * then removes the dialog.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.asset.AssetCache;

import java.util.HashMap;

import app.event.ActorEventUtils;

/**弹出窗口的基类*/
public abstract class PopDialog extends EUIDialog {

	@Override
	public void show() {
		setCanTouch(true);
		setColor(Color.CLEAR);
		ActorEventUtils.play(this, "common/DialogShow");
	}

	@Override
	public void hide(final Runnable runnable) {
		setCanTouch(false);
		Actor layerMask = this.layerMask;
		if(layerMask != null)layerMask.setVisible(false);
		HashMap<String,Object> args = new HashMap<String,Object>();
		args.put("r.runnable", new Runnable(){
			@Override
			public void run() {
				if(runnable != null)runnable.run();
				PopDialog.this.remove();
			}
		});
		Action action = AssetCache.getInstance().streamCache.createAction(args, "common/DialogHide");
		// When no action is created, the caller's runnable does not run and the dialog is not
		// removed.
		if(action != null)addAction(action);
	}

}
