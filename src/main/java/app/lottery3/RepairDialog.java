/*
 * Repair prompt: initUI shows the element's image within a size range, a coin price on the repair
 * button, and an ad button only when an ad is ready. Paying deducts repairCost from the saved coin
 * balance and closes through closeCallback; a watched ad closes the same way, and too few coins
 * open a BuyDialog instead. views, imagePaths and repairCost must be set before initUI.
 */
package app.lottery3;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.booster.BuyDialog;
import app.context.GameSettings;
import app.daily.AdController;
import app.daily.NumberFormatter;
import app.media.ActorUtils;
import cn.lorrolix.frame.EUIDialog;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.google.android.gms.internal.ads.gi;
import game.merge.ElementType2;

/**
 * 维修 对话框
 */
public final class RepairDialog extends EUIDialog {

    /**
     * Coin price, shown abbreviated on the repair button and compared with the balance on each
     * click.
     */
    public long repairCost;
    public ElementType2 imagePaths;
    /**
     * Passed to hide after a paid repair or a watched ad; not run when coins fall short.
     */
    public Runnable closeCallback;
    public gi views;

    public String getPageConfigPath() {
        return "ui/dialog/lottery/repair_dialog.xml";
    }

    public void initUI() {
        views.b = (Group) findActor("imgGroup");
        views.c = (IconTextImageButton) findActor("btnAd");
        views.d = (IconTextImageButton) findActor("btnRepair");
        ImageButton close = (ImageButton) findActor("close");
        Label titleLabel = (Label) findActor("titleLabel");

        ((IconTextImageButton) views.d).setText(NumberFormatter.abbreviate(5, repairCost));
        ((IconTextImageButton) views.c).setVisible(AdController.isReady());

        Actor target = AssetCache.getInstance().textureCache.createImage(imagePaths.image);
        //确保图片不太小
        float minWidth = 250f;
        float maxHeight = 350f;
        if (target.getWidth() < minWidth) {
            // fillX keeps the aspect ratio and scales to the 250 width: a 200x300 image becomes
            // 250x375.
            Vector2 size = Scaling.fillX.apply(target.getWidth(), target.getHeight(), minWidth, minWidth);
            target.setSize(size.x, size.y);
        }

        // Runs after the width step, so the height cap wins: 250x375 is scaled by fillY to about
        // 233x350, back under 250 wide.
        if (target.getHeight() > maxHeight) {
            Vector2 size = Scaling.fillY.apply(target.getWidth(), target.getHeight(), maxHeight, maxHeight);
            target.setSize(size.x, size.y);
        }
        ((Group) views.b).addActor(target);

        ActorUtils.centerInParent(target);

        // With the btnAd button hidden, the repair button moves up 70.
        if (!((IconTextImageButton) views.c).isVisible()) {
            ((IconTextImageButton) views.d).moveBy(0, 70);
        }
    }

    public void bindListeners() {
        ((IconTextImageButton) views.d).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A balance equal to the cost is enough; the coins are subtracted and saved before
                // the dialog closes.
                if (GameSettings.getInstance().settings.coin.value >= repairCost) {
                    ButtonSound.play();
                    GameSettings.getInstance().settings.coin.subtract(repairCost);
                    GameSettings.getInstance().settings.saveUser();
                    hide(closeCallback);
                } else {
                    // Short of coins, the repair dialog is not hidden and stays open.
                    new BuyDialog(1).build();
                }
            }
        });

        ((IconTextImageButton) views.c).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both must hold: visibility was fixed in initUI, while readiness is read again at
                // click time.
                if (AdController.isReady() && ((IconTextImageButton) views.c).isVisible()) {
                    ButtonSound.play();
                    // Only the first runnable closes the dialog with closeCallback; null is passed
                    // as the second.
                    AdController.watchAd(
                            new Runnable() {
                                public void run() {
                                    hide(closeCallback);
                                }
                            }
                            , null);
                }
            }
        });
    }
}
