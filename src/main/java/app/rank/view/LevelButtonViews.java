package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The actors of the home page's level button: its two buttons and their groups. */
public final class LevelButtonViews {
	public Object levelButton1, levelButton2;
	public Group difficultGroup;
	public Object normalGroup;
}
