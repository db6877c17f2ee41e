/*
 * Builds the attack button by copying the "btnAttack" layout into itself and keeping its "tagImg"
 * actor in a holder. Each refresh hides that tag.
 */
package home;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.geometry.DelegateHolder;
import app.media.GroupCopier;
import app.resource.Refreshable;

public final class AttackButton extends Group implements Refreshable {

	public final DelegateHolder tag = new DelegateHolder(6, (byte) 0);
	
	public AttackButton() {
		super();
		
		final AttackButton node = this;
		
		GroupCopier.copyGroup(node, "btnAttack");
		tag.value = findActor("tagImg");

		// This runs after tag.value is assigned, because refresh casts it to an Image.
		refresh();

		setName("btnAttack");
	}

	@Override
	public final void refresh() {

		((Image) tag.value).setVisible(false);

	}
}
