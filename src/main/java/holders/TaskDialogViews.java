package holders;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** The actors of the task dialog (ui/dialog/task/task_dialog.xml). */
public final class TaskDialogViews {
	public Group bottomGroup, dailyBg, weeklyBg, tabGroup, topGroup;
	public Object dailyTabWidget, weeklyTabWidget;
	public Image closeImage;
}
