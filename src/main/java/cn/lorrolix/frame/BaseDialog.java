package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

/**
 * A dialog: build() reads its data (initProperties), makes its UI from it, lays its mask, binds its
 * listeners (the mask's too; a "close" it leaves unbound hides it) and opens it centred on the
 * current stage; postProcessUI runs on the stage, so it may align to it.
 * A modal dialog lies on a mask (layerMask) that covers the stage and takes the touches behind it;
 * a silent one's mask does not darken the screen.
 */
public abstract class BaseDialog extends com.badlogic.gdx.scenes.scene2d.Group {
	private static Texture maskTexture;

	public final boolean modal;
	public final boolean silent;
	public Actor layerMask;
	public Actor close;
	public Runnable closeCallback;
	/** The listeners "close" had before bindListeners. */
	private int closeListeners;
	public final Runnable setCanTouchTrueRunnable = new Runnable() {
		@Override
		public void run() {
			setCanTouch(true);
		}
	};

	public BaseDialog(boolean modal) {
		this(modal, false);
	}

	public BaseDialog(boolean modal, boolean silent) {
		this.modal = modal;
		this.silent = silent;
	}

	public BaseDialog build() {
		initProperties();
		buildUI();
		close = findActor("close");
		closeListeners = close == null ? 0 : close.getListeners().size;
		VStage stage = GameHolder.getStage();
		setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
		if (modal) addMask(stage);
		bindListeners();
		bindCommonListeners();
		stage.addActor(this);
		postProcessUI();
		afterAddToStage();
		show();
		afterShow();
		return this;
	}

	private void addMask(VStage stage) {
		if (maskTexture == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			maskTexture = new Texture(pixmap);
			pixmap.dispose();
		}
		Image mask = new Image(maskTexture);
		mask.setColor(0, 0, 0, silent ? 0 : 0.6f);
		mask.setBounds(-getX(), -getY(), stage.getWidth(), stage.getHeight());
		addActorAt(0, mask);
		layerMask = mask;
	}

	public void buildUI() {
	}

	public void initProperties() {
	}

	/** The close button hides the dialog with its close callback, unless the dialog binds it itself. */
	public void bindCommonListeners() {
		// An ImageButton holds its own ClickListener from the start: only listeners added since count.
		if (close == null || close.getListeners().size > closeListeners) return;
		bindClickListener(close, new Runnable() {
			@Override
			public void run() {
				ButtonSound.play();
				hide(closeCallback);
			}
		});
	}

	public void bindListeners() {
	}

	public void postProcessUI() {
	}

	public void afterAddToStage() {
	}

	public void show() {
	}

	public void afterShow() {
	}

	/** Closes the dialog: the runnable runs, then the dialog leaves the stage. */
	public void hide(Runnable runnable) {
		setCanTouch(false);
		if (runnable != null) runnable.run();
		remove();
	}

	public void setCloseCallback(Runnable closeCallback) {
		this.closeCallback = closeCallback;
	}

	public void setCanTouch(boolean canTouch) {
		setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
	}

	/**
	 * A dialog that takes no touches (setCanTouch(false)) still lies on its mask, which keeps
	 * taking the touches around and through it (a tap that closes the daily info).
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() == Touchable.disabled && layerMask != null && layerMask.getParent() == this && isVisible()) {
			Vector2 point = layerMask.parentToLocalCoordinates(new Vector2(x, y));
			return layerMask.hit(point.x, point.y, true);
		}
		return super.hit(x, y, touchable);
	}

	public void bindClickListener(Actor actor, final Runnable runnable) {
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				runnable.run();
			}
		});
	}

	@Override
	public VStage getStage() {
		return (VStage) super.getStage();
	}
}
