/*
 * Lets the player get more of one booster: a title, description and spine skin for the booster,
 * then a scrolling list of three offer rows. The first row is a free ad row or a 1-pack coin row,
 * the others are 5- and 10-packs. A coin purchase, if coins cover the price, flies a coin, deducts
 * coins, adds boosters, syncs the user and closes after a delay; otherwise the dialog slides out
 * and a BuyDialog opens. booster must be set before build, since initProperties and initUI read
 * it.
 */
package app.booster;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.asset.AssetCache;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.daily.AdController;
import app.daily.UserSync;
import app.dialog.AnimatedDialog;
import app.listener.CallbackRunnable;
import app.media.ActorUtils;
import app.media.AudioManager;
import app.media.GroupCopier;
import app.rank.view.PointLocationCache;
import app.rank.view.BoosterLineViews;
import app.resources.LocalizedStrings;
import app.audio.ButtonSound;

public final class PreBoosterDialog extends AnimatedDialog {
    /**
     * Not created here; initUI writes actors into it, so it has to be assigned before initUI runs.
     */
    public PointLocationCache ui;
    public BoosterType booster;
    /**
     * Ad watches already used for this booster, read in initProperties and checked against 3 when
     * choosing the first row.
     */
    public int boosterCount;

    public PreBoosterDialog(boolean firstDialog) {
        super(firstDialog);
    }
    
    @Override
    public final void initProperties() {
        boosterCount = GameSettings.getBoosterWatchCount(booster);
    }

    @Override
    public final void initUI() {
        PointLocationCache ui = this.ui;
        ui.geometries = (Label) findActor("descLabel");
        ui.areaLocator0 = (Label) findActor("titleLabel");
        ui.areaLocator1 = (Group) findActor("contentGroup");
        ImageButton closeButton = (ImageButton) findActor("close");
        ui.emptyFlags = (SpineActor) findActor("spine");

        ((Label) ui.areaLocator0).setText(LocalizedStrings.get(booster.name));
        ((Label) ui.geometries).setText(LocalizedStrings.get(booster.desc));
        ((SpineActor) ui.emptyFlags).setSkin(booster.skinName);

        Table innerTable = new Table();
        ScrollPane scrollPane = new ScrollPane(innerTable);
        // Horizontal scrolling off, vertical on, with the pane filling contentGroup from its
        // origin.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(((Group) ui.areaLocator1).getWidth(), ((Group) ui.areaLocator1).getHeight());
        scrollPane.setPosition(0, 0);
        ((Group) ui.areaLocator1).addActor(scrollPane);

        // Ad row only when an ad is ready, fewer than 3 watches were used and the booster is not
        // boosterAdd5Moves; e.g. 2 watches gives the ad row, 3 gives a coin row of 1 at
        // booster.price.
        BoosterLine line1 = AdController.isReady() && (boosterCount < 3) && booster != BoosterType.boosterAdd5Moves ? new AdBoosterLine(booster) : new BoosterLine(booster, 1, booster.price);
        BoosterLine line2 = new BoosterLine(booster, 5, booster.price5);
        BoosterLine line3 = new BoosterLine(booster, 10, booster.price10);

        innerTable.row();
        innerTable.add(line1);

        innerTable.row();
        innerTable.add(line2);

        innerTable.row();
        innerTable.add(line3);

        // Panels are added and laid out only after all rows exist, then the dialog slides in.
        addFirstPanel(false);
        layoutPanels();
        slideIn();
    }

    /**
     * Free row of count 1 and price 0 that swaps the buy button for a watch-ad button.
     */
    public final class AdBoosterLine extends BoosterLine {

        public AdBoosterLine(BoosterType booster) {
            super(booster, 1, 0);
        }

        @Override
        public final void initUI() {
            super.initUI();
            BoosterLineViews ui2 = this.ui;
            ui2.watchAdButton.setVisible(true);
            ui2.buyButton.setVisible(false);
        }

        /**
         * BoosterLine.initUI calls addListener, so this override puts the click on the watch-ad
         * button and the buy button gets no listener.
         */
        @Override
        public final void addListener() {
            ui.watchAdButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ButtonSound.play();
                    buy();
                }
            });
        }

        @Override
        public final void buy() {
            AdController.watchAd(new Runnable() {
                @Override
                public void run() {
                    //广告加道具
                    GameSettings gameSettings = GameSettings.getInstance();
                    // Runs only from watchAd's callback: adds count boosters, bumps the watch
                    // count checked against 3, refreshes and syncs, then closes 0.2 seconds later.
                    gameSettings.settings.addBooster(booster, count);
                    GameSettings.incrementBoosterWatchCount(booster);
                    outer().refreshPanels();

                    UserSync.submitUser2(null);

                    outer().addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            outer().hide(closeCallback);
                        }
                    })));
                }
            }, null);
        }
    }

    public class BoosterLine extends BaseGroup {

        public final BoosterLineViews ui = new BoosterLineViews();

        public final BoosterType booster;

        public final int count;

        public final int price;

        /**
         * Fields are set before initUI is called because initUI reads count and price; a subclass
         * override runs here, before any of the subclass's own fields would be set.
         */
        public BoosterLine(BoosterType booster, int count, int price) {
            this.booster = booster;
            this.count = count;
            this.price = price;

            // Copies the buyBoosterLine group into this row before initUI binds views on it.
            GroupCopier.copyGroup(this, "buyBoosterLine");
            initUI();
        }

        public void initUI() {
            BoosterLineViews ui = this.ui;
            ui.bindViews(this);
            ui.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(booster.image));
            ui.numLabel.setText("x " + count);
            ui.buyButton.setText(price + "");
            addListener();
        }

        public void addListener() {
            ui.buyButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ButtonSound.play();
                    buy();
                }
            });
        }

        //购买
        public void buy() {
            GameSettings gameSettings = GameSettings.getInstance();
            // Coins equal to the price are enough: 100 coins buy a 100-coin pack and leave 0.
            if (gameSettings.settings.coin.value >= price) {
                outer().setCanTouch(false);

                // Runs first in the flying coin's sequence, so coins are deducted and boosters
                // added as the flight starts, not when it lands; it also makes the buy button
                // touchable again.
                RunnableAction action3 = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        GameSettings.getInstance().settings.coin.subtract(price);
                        //加道具
                        GameSettings gameSettings = GameSettings.getInstance();
                        gameSettings.settings.addBooster(booster, count);
                        outer().refreshPanels();

                        UserSync.submitUser2(null);

                        ui.buyButton.setTouchable(Touchable.enabled);
                    }
                });

                AudioManager.playSound("common/sound.buy.success");
                Actor c = GameUtils.getActor("flyCoin");
                Vector2 position = outer().firstPanel.getIconPosition();
                // The coin starts centered on the first panel's icon and flies 0.6 seconds to the
                // center of the buy button's icon, converted to stage coordinates.
                c.setPosition(position.x, position.y, Align.center);
                ActorUtils.prepare(c);
                getStage().addActor(c);
                Actor iconButton = ui.buyButton.getIcon();
                Vector2 position2 = new Vector2(iconButton.getWidth() / 2f, iconButton.getHeight() / 2f);
                position2 = iconButton.localToStageCoordinates(position2);
                c.addAction(Actions.sequence(
                        action3,
                        Actions.moveToAligned(position2.x, position2.y, Align.center, 0.6f, Interpolation.exp5),
                        Actions.removeActor()
                ));

                // One second after the click, longer than the 0.6-second flight, touch is restored
                // and the dialog closes.
                addAction(Actions.delay(1, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        outer().setCanTouch(true);
                        outer().hide(closeCallback);
                    }
                })));
            } else {

                //打开购买弹窗
                outer().slideOut();
                ((BuyDialog)new BuyDialog(0).build()).setCloseCallback(new CallbackRunnable(1, outer()));
            }
        }

        /**
         * Gives the enclosing dialog to row code and its nested runnables, including
         * AdBoosterLine's.
         */
        final PreBoosterDialog outer() {
            return PreBoosterDialog.this;
        }
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/buy/buy_pre_booster_dialog.xml";
    }
}
