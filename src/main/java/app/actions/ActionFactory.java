/*
 * Converts an ActionDefine tree into scene2d Action objects. createAction switches on actionType.
 * The four container types call it recursively on their children and wrap the results. Leaf types
 * read their parameters from props, usually through getFloatProp and getStringProp. Most of the
 * timed ones then pass through applyInterpolation, which maps an optional interpolation name to an
 * easing curve.
 */
package app.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.lorrolix.common.entity.ActionDefine;
import com.lorrolix.common.scene2d.actions.BezinerMoveByAction;
import com.lorrolix.common.scene2d.actions.BezinerMoveToAction;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.lorrolix.common.scene2d.actions.ParabolaMoveToAction;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;

public final class ActionFactory {

	/**
	 * Builds one action per call and recurses for children, so a whole tree yields one root
	 * action. A null actionType makes the enum switch throw NullPointerException. A type with no
	 * matching case falls through and returns null.
	 */
	public static Action createAction(final ActionDefine define) {
		Action act = null;
		ArrayList<ActionDefine> childActions = define.actions;
		switch (define.actionType) {
		// Children are built and added in list order, which is the order the sequence runs them.
		case sequence: {
			SequenceAction seqAction = Actions.sequence();
			for (int i = 0; i < childActions.size(); i++) {
				ActionDefine ad2 = childActions.get(i);
				Action act2 = createAction(ad2);
				seqAction.addAction(act2);
			}
			act = seqAction;
			break;
		}
		// All children are added to one ParallelAction, so they run together on the same actor.
		case parallel: {
			ParallelAction action = Actions.parallel();
			for (int i = 0; i < childActions.size(); i++) {
				ActionDefine ad2 = childActions.get(i);
				Action act2 = createAction(ad2);
				action.addAction(act2);
			}
			act = action;
			break;
		}
		case repeat: {
			// repeatTimes accepts either a fixed count or a range. For example, "3" gives 3. "2,5"
			// gives MathUtils.random(2, 5), a value from 2 to 5 inclusive, drawn anew on each
			// createAction call. When the prop is absent the Integer stays null, and unboxing it
			// for Actions.repeat throws NullPointerException.
			Integer repeatTimes = null;
			Object repeatTimesObj = define.props.get("repeatTimes");
			if (repeatTimesObj != null) {
				String repeatTimesStr = repeatTimesObj.toString();
				// "min,max" picks a random count in that range
				if (repeatTimesStr.contains(",")) {
					String[] arr = repeatTimesStr.split(",");
					int min = Integer.parseInt(arr[0]);
					int max = Integer.parseInt(arr[1]);
					repeatTimes = MathUtils.random(min, max);
				} else {
					repeatTimes = Integer.parseInt(repeatTimesObj.toString());
				}
			}
			// Only the first child is repeated and any further children are ignored. An empty
			// child list throws IndexOutOfBoundsException.
			Action action = createAction(childActions.get(0));
			RepeatAction repeatAction = Actions.repeat(repeatTimes, action);
			act = repeatAction;
			break;
		}
		case forever: {
			// As with repeat, only the first child is wrapped, and it loops until the action is
			// removed.
			Action action = createAction(childActions.get(0));
			RepeatAction foreverAction = Actions.forever(action);
			act = foreverAction;
			break;
		}
		// x and y are an absolute target position, reached over duration seconds.
		case moveTo: {
			float x = define.getFloatProp("x");
			float y = define.getFloatProp("y");
			float duration = define.getFloatProp("duration");
			MoveToAction moveToAction = Actions.moveTo(x, y, duration);
			applyInterpolation(moveToAction, define);
			act = moveToAction;
			break;
		}
		case bezinerMoveTo: {
			float x = define.getFloatProp("x");
			float y = define.getFloatProp("y");
			float duration = define.getFloatProp("duration");
			// up defaults to false and ratio to 0.5 when their props are empty.
			// Boolean.parseBoolean accepts "true" in any letter case and treats anything else as
			// false. A non-numeric ratio throws NumberFormatException.
			String value = define.getStringProp("up");
			boolean up = false;
			if (AppUtils.isNotEmpty(value)) {
				up = Boolean.parseBoolean(value);
			}
			value = define.getStringProp("ratio");
			float ratio = 0.5f;
			if (AppUtils.isNotEmpty(value)) {
				ratio = Float.parseFloat(value);
			}
			// The final null argument is passed through to MyActions unchanged.
			BezinerMoveToAction bmta = MyActions.bezinerMoveTo(x, y, ratio, up, duration, null);
			applyInterpolation(bmta, define);
			act = bmta;
			break;
		}
		// Reads the same props with the same defaults as bezinerMoveTo, but builds the action with
		// MyActions.bezinerMoveBy instead.
		case bezinerMoveBy: {
			float x = define.getFloatProp("x");
			float y = define.getFloatProp("y");
			float duration = define.getFloatProp("duration");
			String value = define.getStringProp("up");
			boolean up = false;
			if (AppUtils.isNotEmpty(value)) {
				up = Boolean.parseBoolean(value);
			}
			value = define.getStringProp("ratio");
			float ratio = 0.5f;
			if (AppUtils.isNotEmpty(value)) {
				ratio = Float.parseFloat(value);
			}
			BezinerMoveByAction bmba = MyActions.bezinerMoveBy(x, y, ratio, up, duration, null);
			applyInterpolation(bmba, define);
			act = bmba;
			break;
		}
		// disY is passed to MyActions.parabolaMoveTo alongside the target point and duration.
		case parabolaMoveTo: {
			float x = define.getFloatProp("x");
			float y = define.getFloatProp("y");
			float disY = define.getFloatProp("disY");
			float duration = define.getFloatProp("duration");
			ParabolaMoveToAction action = MyActions.parabolaMoveTo(x, y, disY, duration, null);
			applyInterpolation(action, define);
			act = action;
			break;
		}
		// Unlike moveTo, x and y here are an offset added to the actor's current position.
		case moveBy: {
			float x = define.getFloatProp("x");
			float y = define.getFloatProp("y");
			float duration = define.getFloatProp("duration");
			MoveByAction moveByAction = Actions.moveBy(x, y, duration);
			applyInterpolation(moveByAction, define);
			act = moveByAction;
			break;
		}
		// scaleX and scaleY are amounts added to the current scale. scaleTo below instead sets
		// them as the final values.
		case scaleBy: {
			float scaleX = define.getFloatProp("scaleX");
			float scaleY = define.getFloatProp("scaleY");
			float duration = define.getFloatProp("duration");
			ScaleByAction scaleToAction = Actions.scaleBy(scaleX, scaleY, duration);
			applyInterpolation(scaleToAction, define);
			act = scaleToAction;
			break;
		}
		case scaleTo: {
			float scaleX = define.getFloatProp("scaleX");
			float scaleY = define.getFloatProp("scaleY");
			float duration = define.getFloatProp("duration");
			ScaleToAction scaleToAction = Actions.scaleTo(scaleX, scaleY, duration);
			applyInterpolation(scaleToAction, define);
			act = scaleToAction;
			break;
		}
		// rotateTo animates toward an absolute angle in degrees; rotateBy below adds the angle to
		// the current rotation.
		case rotateTo: {
			float rotation = define.getFloatProp("rotation");
			float duration = define.getFloatProp("duration");
			RotateToAction rotateToAction = Actions.rotateTo(rotation, duration);
			applyInterpolation(rotateToAction, define);
			act = rotateToAction;
			break;
		}
		case rotateBy: {
			float rotation = define.getFloatProp("rotation");
			float duration = define.getFloatProp("duration");
			RotateByAction rotateByAction = Actions.rotateBy(rotation, duration);
			applyInterpolation(rotateByAction, define);
			act = rotateByAction;
			break;
		}
		// No interpolation is applied because applyInterpolation takes a TemporalAction and
		// Actions.delay returns a DelayAction.
		case delay: {
			float duration = define.getFloatProp("duration");
			DelayAction action = Actions.delay(duration);
			act = action;
			break;
		}

		case visible: {
			// The raw props value is read. A missing prop gives false, as does any string other
			// than "true" in some letter case.
			Object obj = define.props.get("visible");
			boolean visible = obj != null ? Boolean.parseBoolean(obj.toString()) : false;
			act = Actions.visible(visible);
			break;
		}
		case touchable: {
			String touchable = define.getStringProp("touchable");
			// Touchable.valueOf needs the exact constant name, such as "enabled", "disabled" or
			// "childrenOnly". Any other string throws IllegalArgumentException while the action is
			// built.
			Touchable t = Touchable.valueOf(touchable);
			act = Actions.touchable(t);
			break;
		}
		case alpha: {
			float alpha = define.getFloatProp("alpha");
			float duration = define.getFloatProp("duration");
			AlphaAction alphaAction = Actions.alpha(alpha, duration);
			applyInterpolation(alphaAction, define);
			act = alphaAction;
			break;
		}
		case removeActor: {
			act = Actions.removeActor();
			break;
		}
		case runnable: {
			// The props entry is looked up each time the action runs, not when it is created.
			// Whatever Runnable is stored then is the one that gets invoked.
			act = Actions.run(new Runnable() {
				@Override
				public void run() {
                    Object obj = define.props.get("runnable");
                    // If the value is absent or is not a Runnable, such as a plain string copied
                    // from an XML attribute, the action does nothing.
                    if (obj != null && obj instanceof Runnable) {
                        Runnable rb = (Runnable) obj;
                        rb.run();
                    }
				}
			});
			break;
		}
		}
		return act;
	}

	/**
	 * Called only for temporal leaf actions. When the interpolation prop is empty the action keeps
	 * the interpolation it was created with. Matching is case-sensitive against the trimmed name,
	 * so " pow2Out " selects Interpolation.pow2Out but "Pow2Out" does not.
	 */
	public static void applyInterpolation(TemporalAction targetAct, ActionDefine define) {
		String interpolationStr = define.getStringProp("interpolation");
		if (AppUtils.isNotEmpty(interpolationStr)) {
			// Fallback for any non-empty name not listed below. For example, a misspelled
			// "bounceout" silently gives linear easing.
			Interpolation interpolation = Interpolation.linear;
			if ("fade".equals(interpolationStr.trim())) {
				interpolation = Interpolation.fade;
			} else if ("pow2".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow2;
			} else if ("pow2In".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow2In;
			} else if ("pow2Out".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow2Out;
			} else if ("pow3".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow3;
			} else if ("pow3In".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow3In;
			} else if ("pow3Out".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow3Out;
			} else if ("pow4".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow4;
			} else if ("pow4In".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow4In;
			} else if ("pow4Out".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow4Out;
			} else if ("pow5".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow5;
			} else if ("pow5In".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow5In;
			} else if ("pow5Out".equals(interpolationStr.trim())) {
				interpolation = Interpolation.pow5Out;
			} else if ("sine".equals(interpolationStr.trim())) {
				interpolation = Interpolation.sine;
			} else if ("sineIn".equals(interpolationStr.trim())) {
				interpolation = Interpolation.sineIn;
			} else if ("sineOut".equals(interpolationStr.trim())) {
				interpolation = Interpolation.sineOut;
			} else if ("exp10".equals(interpolationStr.trim())) {
				interpolation = Interpolation.exp10;
			} else if ("exp10In".equals(interpolationStr.trim())) {
				interpolation = Interpolation.exp10In;
			} else if ("exp10Out".equals(interpolationStr.trim())) {
				interpolation = Interpolation.exp10Out;
			} else if ("exp5".equals(interpolationStr.trim())) {
				interpolation = Interpolation.exp5;
			} else if ("exp5In".equals(interpolationStr.trim())) {
				interpolation = Interpolation.exp5In;
			} else if ("exp5Out".equals(interpolationStr.trim())) {
				interpolation = Interpolation.exp5Out;
			} else if ("circle".equals(interpolationStr.trim())) {
				interpolation = Interpolation.circle;
			} else if ("circleIn".equals(interpolationStr.trim())) {
				interpolation = Interpolation.circleIn;
			} else if ("circleOut".equals(interpolationStr.trim())) {
				interpolation = Interpolation.circleOut;
			} else if ("elastic".equals(interpolationStr.trim())) {
				interpolation = Interpolation.elastic;
			} else if ("elasticIn".equals(interpolationStr.trim())) {
				interpolation = Interpolation.elasticIn;
			} else if ("elasticOut".equals(interpolationStr.trim())) {
				interpolation = Interpolation.elasticOut;
			} else if ("swing".equals(interpolationStr.trim())) {
				interpolation = Interpolation.swing;
			} else if ("swingIn".equals(interpolationStr.trim())) {
				interpolation = Interpolation.swingIn;
			} else if ("swingOut".equals(interpolationStr.trim())) {
				interpolation = Interpolation.swingOut;
			} else if ("bounce".equals(interpolationStr.trim())) {
				interpolation = Interpolation.bounce;
			} else if ("bounceIn".equals(interpolationStr.trim())) {
				interpolation = Interpolation.bounceIn;
			} else if ("bounceOut".equals(interpolationStr.trim())) {
				interpolation = Interpolation.bounceOut;
			}
			// Set only inside the non-empty branch, so an absent prop never overrides the action's
			// interpolation with linear.
			targetAct.setInterpolation(interpolation);
		}
	}

}
