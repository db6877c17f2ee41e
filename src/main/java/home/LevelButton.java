/*
 * Builds the level button from the "btnLevel" layout. On refresh it labels both text buttons and
 * picks which styling group to show. It reads the passed-level count from GameSettings and loads
 * the config of the next level: difficulty 0 shows the normal group, and any other value shows the
 * difficult group. At 1580 or more passed levels, both buttons show the coming-soon text and the
 * normal group instead.
 */
package home;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.audio.SmartLevelDataReader;
import app.context.GameSettings;
import app.media.GroupCopier;
import app.rank.view.LevelButtonViews;
import app.resource.Refreshable;
import app.resources.LocalizedStrings;
import app.level.LevelConfig;

public final class LevelButton extends Group implements Refreshable {

	public final LevelButtonViews widgets = new LevelButtonViews();

	/**
	 * 构造方法
	 */
	public LevelButton() {
		super();

		final LevelButton node = this;

		GroupCopier.copyGroup(node, "btnLevel");

		{
			final LevelButtonViews dis = widgets;
			dis.levelButton1 = findActor("btnLevel1");
			dis.levelButton2 = findActor("btnLevel2");
			dis.difficultGroup = findActor("difficultGroup");
			final Group difficultyGroup = findActor("difficultyGroup");
			dis.normalGroup = findActor("normalGroup");
			final Image difficultyLabelBg = findActor("difficultyLabelBg");
			final Label difficultyLabel = findActor("difficultyLabel");
		}

		refresh();

		setName("btnLevel");
	}

	@Override
	public final void refresh() {

		// Both groups are hidden first so that at most one is visible after the branches below. If
		// the next level's config is missing, both stay hidden and the button text keeps its
		// previous value.
		final LevelButtonViews dis = widgets;

		((Group) dis.normalGroup).setVisible(false);
		dis.difficultGroup.setVisible(false);

		GameSettings instance = GameSettings.getInstance();
		final int normalLevel = instance.settings.passLevels.value;
		final int normalUnlockNum = 1580;
		if (normalLevel < normalUnlockNum) {
			// Example: with 12 levels passed, level 13 is loaded and both buttons show the
			// game_level string formatted with 13.
			int levelNum = normalLevel + 1;
			LevelConfig normalConfig = new SmartLevelDataReader().loadLevel(levelNum);
			if (normalConfig == null) {
				return;
			}

			if (normalConfig.difficulty == 0) {
				((Group) dis.normalGroup).setVisible(true);
			} else {
				dis.difficultGroup.setVisible(true);
			}
			final String btnStr = LocalizedStrings.format2("vstring/game_level", levelNum);
			((TextImageButton) dis.levelButton1).setText(btnStr);
			((TextImageButton) dis.levelButton2).setText(btnStr);

		} else {
			((TextImageButton) dis.levelButton1).setText(LocalizedStrings.get("vstring/msg_coming_soon"));
			((TextImageButton) dis.levelButton2).setText(LocalizedStrings.get("vstring/msg_coming_soon"));
			((Group) dis.normalGroup).setVisible(true);
		}

	}
}
