package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * The party page's actors (ui/page/party_page.xml): four labels, ten groups, an image, three
 * buttons and the title. This class never assigns them, so all start null.
 */
public final class PartyPageViews {
    public Label allNumLabel;
    public Label numLabel;
    public Label lblLockInfo1;
    public Label lblLockInfo2;
    public Group bottomGroup;
    public Group centerGroup;
    public Group dashGroup;
    public Group dashRank;
    public Group matchingGroup;
    public Group normalGroup;
    public Group pkGroup;
    public Group pkRank;
    public Group topGroup;
    public Group userGroup;
    public Image tagNewDash;
    public TextImageButton cancel;
    public TextImageButton start1;
    public TextImageButton start2;
    public Label titleLabel;
}
