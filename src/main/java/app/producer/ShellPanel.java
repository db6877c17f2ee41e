/*
 * Empty Group subclass that adds nothing beyond Group itself.
 */
package app.producer;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class ShellPanel extends Group {

	public ShellPanel() {
	}
}
