package app.media;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import java.util.Map;
import java.util.WeakHashMap;

import cn.lorrolix.frame.BaseDialog;

/** Placing actors on the stage, and colours from the layouts. */
public final class ActorUtils {

	/**
	 * Keeps the actor's distance from its parent's aligned edge (Align: center, top, bottomLeft...),
	 * measured from the stage's edge instead: a layout drawn at the design size follows a taller or
	 * wider stage, and an actor moved off its place (a page's group parked off screen) stays moved by
	 * as much. An actor in no group yet is put with its aligned point on that point of the stage.
	 */
	public static void alignToStage(Actor actor, Stage stage, int align) {
		float x = (align & Align.left) != 0 ? 0 : (align & Align.right) != 0 ? stage.getWidth() : stage.getWidth() / 2;
		float y = (align & Align.bottom) != 0 ? 0 : (align & Align.top) != 0 ? stage.getHeight() : stage.getHeight() / 2;
		Vector2 point = new Vector2(x, y);
		Group parent = actor.getParent();
		if (parent == null) {
			actor.setPosition(point.x, point.y, align);
			return;
		}
		parent.stageToLocalCoordinates(point);
		float edgeX = (align & Align.left) != 0 ? 0 : (align & Align.right) != 0 ? parent.getWidth() : parent.getWidth() / 2;
		float edgeY = (align & Align.bottom) != 0 ? 0 : (align & Align.top) != 0 ? parent.getHeight() : parent.getHeight() / 2;
		// The shift is applied once: a later call (a page aligned on each hide) moves the actor only
		// by how much the stage's edge moved since.
		Vector2 last = stageShifts.get(actor);
		if (last == null) stageShifts.put(actor, last = new Vector2());
		actor.moveBy(point.x - edgeX - last.x, point.y - edgeY - last.y);
		last.set(point.x - edgeX, point.y - edgeY);
	}

	/** The shift alignToStage last gave each actor. */
	private static final Map<Actor, Vector2> stageShifts = new WeakHashMap<Actor, Vector2>();

	/** Centres the actor in its own parent. */
	public static void centerInParent(Actor actor) {
		centerIn(actor, actor.getParent());
	}

	/** Sets the actor's origin to its centre, so it scales and turns about it. */
	public static void prepare(Actor actor) {
		actor.setOrigin(Align.center);
	}

	/** Grows the actor from its current scale to full size about its centre, over 0.3 s. */
	public static void popIn(Actor actor) {
		prepare(actor);
		actor.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}

	/** Draws the eye to the actor: it fades to half and back, once a second, until removed. */
	public static void highlight(Actor actor) {
		actor.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 0.5f), Actions.alpha(1, 0.5f))));
	}

	/** The actor's centre in stage coordinates. */
	public static Vector2 getStageCenter(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** Centres the actor in the given actor, its parent. */
	public static void centerIn(Actor actor, Actor parent) {
		actor.setPosition(parent.getWidth() / 2, parent.getHeight() / 2, Align.center);
	}

	/** A list's pane: it scrolls up and down only, and stops at the list's ends. */
	public static void setupScrollPane(ScrollPane pane) {
		pane.setScrollingDisabled(true, false);
		pane.setOverscroll(false, false);
	}

	/** Brings a built dialog to the front of the stage. */
	public static void showDialog(BaseDialog dialog, Stage stage) {
		stage.addActor(dialog);
	}

	/** A colour written as "r,g,b,a", with r, g and b from 0 to 255 and a from 0 to 1. */
	public static Color parseColor(String rgba) {
		String[] parts = rgba.split(",");
		return new Color(Float.parseFloat(parts[0].trim()) / 255f, Float.parseFloat(parts[1].trim()) / 255f,
				Float.parseFloat(parts[2].trim()) / 255f, Float.parseFloat(parts[3].trim()));
	}

	/** A colour written as hex, RRGGBB or RRGGBBAA, with or without '#'. */
	public static Color toColor(String hex) {
		return Color.valueOf(hex);
	}
}
