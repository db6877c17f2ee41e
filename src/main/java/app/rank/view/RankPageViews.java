/*
 * Gathers the rank page's groups, loading image, gift box, retry button and title as public
 * mutable fields with no logic, each stored once by the page's setup.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/** The actors of the rank page (ui/page/rank_page.xml). */
public final class RankPageViews {
	public Group bottomGroup, centerGroup, contentGroup, myInfoGroup, noDataGroup, subTabGroup, tabGroup, topGroup;
	public Image loadingImage;
	public ImageButton giftbox;
	public TextImageButton retryButton;
	public Label titleLabel;
}
