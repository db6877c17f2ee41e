/*
 * Shows the finished-island screen: initUI loads the island's thumbnail into the image actor and
 * keeps the claim button on the shared ui holder. bindListeners then wires that button to hand out
 * the merge reward set and close the dialog. Both islandId and ui must be assigned before initUI
 * runs.
 */
package app.merge.dialog;

import app.asset.AssetCache;
import app.dash.ActivityTransitionCall;
import app.model.RewardRegistry;
import app.pass.PassRewardDispatcher;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.reward.RewardConfigType;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class IslandFinishedDialog extends EUIDialog {

    public ActivityTransitionCall ui;
    public int islandId;

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/merge/island_finished_dialog.xml";
    }

    @Override
    public void bindListeners() {
        ((TextImageButton)ui.pendingIntent).addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                // Delivers the rewards configured under merge_reward with the merge reward title,
                // and closes the dialog only from the completion callback.
                PassRewardDispatcher.dispatch(
                    RewardRegistry.getInstance().getRewards(RewardConfigType.merge_reward),
                    "vstring/title_merge_reward",
                    new Runnable() {

                        @Override
                        public void run() {
                            hide(closeCallback);
                        }
                    }
                );
            };
        });
    }

    @Override
    public void initUI() {
        Group imgGroup = (Group) findActor("imgGroup");
        Group titleGroup = (Group) findActor("titleGroup");
        // These two actors are kept on ui because the click listener reads the button later; the
        // other lookups stay local.
        ui.request = (Image) findActor("img");
        ui.pendingIntent = (TextImageButton) findActor("btnReceive");
        Label titleLabel = (Label) findActor("lblTitle");
        Image bg = (Image) ui.request;
        // Builds the texture key from the island number, e.g. islandId 3 gives
        // "mergeThumbnail/island3".
        String imageName = "mergeThumbnail/island" + islandId;
        bg.setDrawable(AssetCache.getInstance().textureCache.getDrawable(imageName));
    }

}
