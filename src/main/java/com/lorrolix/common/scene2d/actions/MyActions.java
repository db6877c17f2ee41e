/*
 * Static factories that take a custom action from its pool with Actions.action, copy the arguments
 * into it through its setters and hand it back ready to add to an actor. Shorter overloads fill in
 * defaults and delegate to the fullest one, so each kind of action is configured in one place.
 * Because instances are recycled, a factory that skips a setter leaves that field as the action's
 * reset left it, which is why the parabola factories can rely on topVec being null unless they set
 * it.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

/**
 * Registers a pool for each custom action once, in the static initializer, which runs the first
 * time MyActions is used, so the registrations are in place before any factory method here returns.
 */
public class MyActions {

	static{
		//注册自定义Action
		Actions.registerAction(AddToStageAction::new);
		Actions.registerAction(BezierPathAction::new);
		Actions.registerAction(BezinerMoveByAction::new);
		Actions.registerAction(BezinerMoveToAction::new);
		Actions.registerAction(CallAction::new);
		Actions.registerAction(CatmullRomMoveAction::new);
		Actions.registerAction(GravityMoveToAction::new);
		Actions.registerAction(HalfOvalAction::new);
		Actions.registerAction(NumberAddAction::new);
		Actions.registerAction(OvalAction::new);
		Actions.registerAction(ParabolaMoveToAction::new);
		Actions.registerAction(PlaySoundAction::new);
		Actions.registerAction(SpeedMoveByAction::new);
		Actions.registerAction(SpeedMoveToAction::new);
	}
	
	/**
	 * Uses BezinerMoveToAction.DEFAULT_DISTANCE_RATIO, the same default the absolute-position
	 * overload uses.
	 */
	public static BezinerMoveByAction bezinerMoveBy(float amountX, float amountY, boolean up,
			float duration, Interpolation interpolation) {
		return bezinerMoveBy(amountX, amountY, BezinerMoveToAction.DEFAULT_DISTANCE_RATIO,
				up, duration, interpolation);
	}

	public static BezinerMoveByAction bezinerMoveBy(
			float amountX, float amountY, float distanceRatio,
			boolean up, float duration, Interpolation interpolation) {
		// Actions.action also stores the pool on the action, so it goes back to that pool once it
		// is removed from its actor and must not be kept or reused by the caller after that.
		BezinerMoveByAction action = Actions.action(BezinerMoveByAction.class);
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		action.setDistanceRatio(distanceRatio);
		action.setUp(up);
		action.setInterpolation(interpolation);
		return action;
	}
	
	/**
	 * Absolute-target counterpart of bezinerMoveBy with the same default distance ratio.
	 */
	public static BezinerMoveToAction bezinerMoveTo(float x, float y, boolean up,
			float duration, Interpolation interpolation) {
		return bezinerMoveTo(x, y, BezinerMoveToAction.DEFAULT_DISTANCE_RATIO,
				up, duration, interpolation);
	}

	public static BezinerMoveToAction bezinerMoveTo(float x, float y, float distanceRatio,
			boolean up, float duration, Interpolation interpolation) {
		BezinerMoveToAction action = Actions.action(BezinerMoveToAction.class);
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setDistanceRatio(distanceRatio);
		action.setUp(up);
		action.setInterpolation(interpolation);
		return action;
	}

	
	/**
	 * 抛物线移动
	 * @param disY 参数见ParabolaMoveToAction.setDisY
	 */
	public static ParabolaMoveToAction parabolaMoveTo(float x, float y, float disY,
			float duration, Interpolation interpolation) {
		// Only disY is given, so begin derives the top point from the endpoints and disY.
		ParabolaMoveToAction action = Actions.action(ParabolaMoveToAction.class);
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setDisY(disY);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * 抛物线移动
	 */
	public static ParabolaMoveToAction parabolaMoveTo(float x, float y, Vector2 topVec,
			float duration, Interpolation interpolation) {
		ParabolaMoveToAction action = Actions.action(ParabolaMoveToAction.class);
		action.setPosition(x, y);
		action.setDuration(duration);
		// The caller's vector is stored, not copied, and begin prefers it over disY, so changing
		// it before the action begins moves the top point.
		action.setTopVec(topVec);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * 抛物线移动
	 * @param alignment Align
	 */
	public static ParabolaMoveToAction parabolaMoveToAligned(float x, float y, int alignment, float disY,
												  float duration, Interpolation interpolation) {
		ParabolaMoveToAction action = Actions.action(ParabolaMoveToAction.class);
		// This setPosition also records the alignment, which begin uses to read the start point
		// and update uses to place the actor, so both ends of the curve use the same anchor.
		action.setPosition(x, y, alignment);
		action.setDuration(duration);
		action.setDisY(disY);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * 抛物线移动
	 */
	public static ParabolaMoveToAction parabolaMoveToAligned(float x, float y, int alignment, Vector2 topVec,
			float duration, Interpolation interpolation) {
		ParabolaMoveToAction action = Actions.action(ParabolaMoveToAction.class);
		action.setPosition(x, y, alignment);
		action.setDuration(duration);
		action.setTopVec(topVec);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * @param sound 声音id
	 */
	public static PlaySoundAction playSound(String sound) {
		PlaySoundAction action = Actions.action(PlaySoundAction.class);
		// The id goes unchanged to AudioManager.playSound on the action's first act.
		action.setSound(sound);
		return action;
	}
	
	/**
	 * catmullrom方式移动
	 */
	public static CatmullRomMoveAction catmullRomMove(List<Vector2> points, float duration, Interpolation interpolation) {
		// Rotation is off and the initial rotation is 0 in this form.
		return catmullRomMove(points, duration, false, 0, interpolation);
	}
	
	/**
	 * catmullrom方式移动
	 */
	public static CatmullRomMoveAction catmullRomMove(List<Vector2> points, float duration, boolean rotate , float initRotation, Interpolation interpolation) {
		CatmullRomMoveAction action = Actions.action(CatmullRomMoveAction.class);
		action.setPoints(points);
		action.setDuration(duration);
		action.setRotate(rotate);
		action.setInitRotation(initRotation);
		action.setInterpolation(interpolation);
		return action;
	}
	
	public static SpeedMoveByAction speedMoveBy(float amountX, float amountY) {
		// The duration is 0 unless the caller sets one with setDuration before the action begins.
		return speedMoveBy(amountX, amountY, 0.0F);
	}
	
	public static SpeedMoveByAction speedMoveBy (float amountX, float amountY, float duration) {
		SpeedMoveByAction action = Actions.action(SpeedMoveByAction.class);
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		return action;
	}
	
	public static SpeedMoveToAction speedMoveTo(float x, float y) {
		return speedMoveTo(x, y, 0.0F);
	}
	
	public static SpeedMoveToAction speedMoveTo (float x, float y, float duration) {
		SpeedMoveToAction action = Actions.action(SpeedMoveToAction.class);
		action.setPosition(x, y);
		action.setDuration(duration);
		return action;
	}
	
	public static OvalAction oval(float centerX, float centerY, float a, float b) {
		return oval(centerX, centerY, a, b, 0.0F);
	}
	
	public static OvalAction oval(float centerX, float centerY, float a, float b, float duration) {
		OvalAction action = Actions.action(OvalAction.class);
		// A new Vector2 is built on each call, so the center does not alias any vector the caller
		// owns.
		action.setCenterPosition(new Vector2(centerX, centerY));
		action.setA(a);
		action.setB(b);
		action.setDuration(duration);
		return action;
	}
	
	
	
	/**
	 * 数字变化动画action, 这里控制的数字可以为负值
	 */
	public static NumberAddAction numberAdd(Label label, long currNum, long targetNum, float updateTime) {
		NumberAddAction action = Actions.action(NumberAddAction.class);
		action.setLabel(label);
		// currNum is the value shown on the first frame and the base the count interpolates from;
		// it may be larger than targetNum, in which case the count runs downward.
		action.setCurrNum(currNum);
		action.setTargetNum(targetNum);
		// updateTime is how much accumulated delta the count takes to reach targetNum; until then
		// the label shows a rounded in-between value.
		action.setUpdateTime(updateTime);
		return action;
	}
}
