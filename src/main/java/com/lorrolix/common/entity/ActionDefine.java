/*
 * Describes an action as data: an id, a type, child definitions for composite types and a map of
 * loose properties. copy duplicates the whole tree recursively. The prop getters turn stored
 * values into strings or floats, and a float may be given as a random range.
 */
package com.lorrolix.common.entity;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动作定义
 */
public final class ActionDefine {
	/**
	 * 动作定义id
	 */
	public String actionId;
	/**
	 * 动作类型
	 */
	public com.lorrolix.common.entity.ActionDefine.ActionType actionType;
	/**
	 * 复合动作列表
	 */
	public final ArrayList<com.lorrolix.common.entity.ActionDefine> actions = new ArrayList<com.lorrolix.common.entity.ActionDefine>(
			3);;
	/**
	 * 动作属性
	 */
	public HashMap<String, Object> props = new HashMap<String, Object>(5);

	/**
	 * Deep-copies the tree by copying each child through this same method. props gets a new map
	 * that holds the same value objects, so adding or removing keys on a copy leaves the
	 * original's map unchanged.
	 */
	public com.lorrolix.common.entity.ActionDefine copy() {
		com.lorrolix.common.entity.ActionDefine newAD = new com.lorrolix.common.entity.ActionDefine();
		newAD.actionId = this.actionId;
		newAD.actionType = this.actionType;
		newAD.props = new HashMap<String, Object>(this.props);
		if (this.actions.size() > 0) {
			for (com.lorrolix.common.entity.ActionDefine ac : this.actions) {
				com.lorrolix.common.entity.ActionDefine newAc = ac.copy();
				newAD.actions.add(newAc);
			}
		}
		return newAD;
	}

	/**
	 * Reads the value through toString, and a missing key gives null. A value like "1,3" gives a
	 * fresh random float between 1 and 3 on each call, using only the first two parts, while "2.5"
	 * gives 2.5. Text that is not a number makes Float.parseFloat throw NumberFormatException.
	 */
	public Float getFloatProp(String key) {
		Object obj = this.props.get(key);
		if (obj != null) {
			// 如果是配置随机数
			String str = obj.toString();
			if (str.contains(",")) {
				String[] ss = str.split(",");
				return MathUtils.random(Float.parseFloat(ss[0]), Float.parseFloat(ss[1]));
			}
			return Float.parseFloat(obj.toString());
		}
		return null;
	}

	public String getStringProp(String key) {
		Object obj = this.props.get(key);
		if (obj != null) {
			return obj.toString();
		}
		return null;
	}

	@Override
	public String toString() {
		return "ActionDefine [id=" + actionId + ", actionType=" + actionType + ", actions=" + actions + ", props=" + props + "]";
	}

	public static enum ActionType {
		sequence("sequence", "sequence"), //
		parallel("parallel", "parallel"), //
		repeat("repeat", "repeat"), //
		scaleBy("scaleBy", "scaleBy"), //
		scaleTo("scaleTo", "scaleTo"), //
		moveTo("moveTo", "moveTo"), //
		moveBy("moveBy", "moveBy"), //
		rotateTo("rotateTo", "rotateTo"), //
		rotateBy("rotateBy", "rotateBy"), //
		alpha("alpha", "alpha"), //
		delay("delay", "delay"), //
		forever("forever", "forever"), //
		visible("visible", "visible"), //
		touchable("touchable", "touchable"), //
		removeActor("removeActor", "removeActor"), //
		bezinerMoveTo("bezinerMoveTo", "bezinerMoveTo"), //
		bezinerMoveBy("bezinerMoveBy", "bezinerMoveBy"), //
		parabolaMoveTo("parabolaMoveTo", "parabolaMoveTo"), //
		runnable("runnable", "runnable");

		public String code;
		public String declaration;

		ActionType(String code, String declaration) {
			this.code = code;
			this.declaration = declaration;
		}
	}
}
