/*
 * Group subclass whose only addition is a public int level field.
 */
package app.producer;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class LevelTag extends Group {

	public int level;

	public LevelTag() {
	}
}
