/*
 * Builds the "MergeRoleReminder" layout and stores its text label and dialogue group in the
 * dialogue field. The dialogue group starts at scale zero, so it is invisible when the reminder is
 * first shown.
 */
package app.producer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.facebook.internal.c0_2;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.media.GroupCopier;

public final class RoleReminder extends Group {

	public final c0_2 dialogue = new c0_2(8);

	public RoleReminder() {

		GroupCopier.copyGroup(this, "MergeRoleReminder");

		dialogue.b = (Label) findActor("textLabel");
		dialogue.c = (Group) findActor("textDialogue");
		Image bg = findActor("bg");
		Image direct = findActor("direct");
		SpineActor spine = findActor("spine");

		((Group) dialogue.c).setScale(0);
	}
}
