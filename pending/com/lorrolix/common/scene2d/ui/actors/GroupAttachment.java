/*
 * Lets a scene2d Group stand in as a Spine attachment: every size, scale, rotation, position and
 * color accessor reads or writes the wrapped Group, so setGroup must be called before any of them.
 * updatePlacement copies a slot pose's bone placement and color onto the Group each time it runs.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.attachments.b_2;

import spine.SlotPose;

public class GroupAttachment extends b_2 {
	private Group group;

	public GroupAttachment (String name) {
		super(name);
	}

	public b_2 copy () {
		return null;
	}

	public Color getColor() {
		return group.getColor();
	}

	public Group getGroup() {
		return group;
	}

	public float getHeight() {
		return group.getHeight();
	}

	public float getRotation() {
		return group.getRotation();
	}

	public float getScaleX() {
		return group.getScaleX();
	}

	public float getScaleY() {
		return group.getScaleY();
	}

	public float getWidth() {
		return group.getWidth();
	}

	public float getX() {
		return group.getX();
	}

	public float getY() {
		return group.getY();
	}

	public void setGroup(Group group) {
		this.group = group;
	}

	public void setHeight(float height) {
		group.setHeight(height);
	}

	public void setRotation(float rotation) {
		group.setRotation(rotation);
	}

	public void setScaleX(float scaleX) {
		group.setScaleX(scaleX);
	}

	public void setScaleY(float scaleY) {
		group.setScaleY(scaleY);
	}

	public void setWidth(float width) {
		group.setWidth(width);
	}

	/**
	 * Subtracts the origin so the passed point lands on the group's origin; with originX 10,
	 * setX(100) puts the group at 90.
	 */
	public void setX(float x) {
		group.setX(x - group.getOriginX());
	}

	public void setY(float y) {
		group.setY(y - group.getOriginY());
	}

	/**
	 * flip is not read; position, scale, rotation and color all come from pose.
	 */
	public void updatePlacement(SlotPose pose, boolean flip) {
		com.esotericsoftware.spine.b_2 bone = pose.bone;
		setX(bone.u);
		setY(bone.x);
		float m00 = bone.s;
		float m10 = bone.v;
		// Each scale is the length of a pair of bone fields; s=3 and v=4 give scaleX 5.
		float scaleX = (float) Math.sqrt(m00 * m00 + m10 * m10);
		m00 = bone.t;
		m10 = bone.w;
		float scaleY = (float) Math.sqrt(m00 * m00 + m10 * m10);
		setScaleX(scaleX);
		setScaleY(scaleY);
		setRotation(bone.g);
		group.setColor(pose.color);
	}
}
