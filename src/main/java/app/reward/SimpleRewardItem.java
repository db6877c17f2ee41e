/*
 * Small view of one reward. The constructor loads the layout named by getItemName, then initUI
 * finds the count label and the image. It shows "x " plus the abbreviated count, sets the texture
 * of the reward type and names the image with the type code. Subclasses change only getItemName.
 */
package app.reward;

import app.asset.AssetCache;
import app.daily.NumberFormatter;
import app.dash.ActivityTransitionCall;
import app.media.GroupCopier;
import app.model.RewardItem2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;

public class SimpleRewardItem extends BaseGroup {

    /**
     * request holds the count label and pendingIntent the image, both set in initUI.
     */
    public final ActivityTransitionCall view = new ActivityTransitionCall();

    public final RewardItem2 reward;

    public SimpleRewardItem(RewardItem2 reward2) {
        this.reward = reward2;
        // getItemName is called from the constructor, before any subclass fields are set; the
        // overrides shown return constants and read no fields.
        GroupCopier.copyGroup(this, this.getItemName());
        initUI();
    }

    public String getItemName() {
        return "simpleRewardItem";
    }

    public void initUI() {

        ActivityTransitionCall holder = this.view;
        holder.request = (Label) findActor("numLabel");
        holder.pendingIntent = (Image) findActor("img");
        ((Label)holder.request).setText("x " + NumberFormatter.abbreviate(5, this.reward.count));
        ((Image)holder.pendingIntent).setDrawable(AssetCache.getInstance().textureCache.getDrawable(this.reward.type.image));
        ((Image)holder.pendingIntent).setName(this.reward.type.code);
    }
}
