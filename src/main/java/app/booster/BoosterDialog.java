/*
 * Shows a purchase dialog for one booster type with three rows: one unit, five units and ten
 * units. The single-unit row is either paid or free for watching an ad. initUI fills views looked
 * up by name from the XML layout and builds a vertically scrolling list of rows, using ownedCount
 * set in initProperties to pick the first row. A paid row with enough coins animates a flying
 * coin, grants the boosters, syncs the user and closes the dialog. With too few coins it slides
 * the dialog out and opens a BuyDialog instead.
 */
package app.booster;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.daily.AdController;
import app.daily.UserSync;
import app.dialog.AnimatedDialog;
import app.listener.TaskDispatcher;
import app.media.ActorUtils;
import app.media.AudioManager;
import app.media.GroupCopier;
import app.rank.view.BoosterLineViews;
import app.rank.view.PurchasePanel;
import app.resources.LocalizedStrings;

public final class BoosterDialog extends AnimatedDialog {

    public final BoosterType boosterType;
    /**
     * Holds the number of ads already watched for boosterType, not a booster balance; a value of
     * three or more removes the free row.
     */
    public int ownedCount;
    /**
     * Chooses which pack dialog the discount button opens: 1, 2 or any other value.
     */
    public final int quantity;
    public final PurchasePanel dialogUi = new PurchasePanel();

    public BoosterDialog(BoosterType boosterType, int quantity) {
        super(true);
        this.boosterType = boosterType;
        this.quantity = quantity;
    }

    @Override
    public void bindListeners() {
        // dialogUi.button is filled by initUI from the layout, so attaching this listener relies
        // on that lookup having been done.
        dialogUi.button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();

                // A quantity of 1 opens the gold card pack, 2 opens the puzzle pack, and any other
                // value, including 0 or negative numbers, opens the discount pack.
                if (quantity == 1) {
                    new BuyGoldCardPackDialog().build();
                } else if (quantity == 2) {
                    new BuyLlkPuzzlePackDialog().build();
                } else {
                    new BuyDiscountPackDialog().build();
                }
            }
        });
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/buy/buy_booster_dialog.xml";
    }

    @Override
    public void initProperties() {
        ownedCount = GameSettings.getBoosterWatchCount(boosterType);
    }

    @Override
    public void initUI() {
        dialogUi.firstLabel = findActor("descLabel");
        Label numLabel = findActor("numLabel");
        dialogUi.secondLabel = findActor("titleLabel");
        dialogUi.group = findActor("contentGroup");
        dialogUi.image = findActor("img");
        ImageButton closeButton = findActor("close");
        dialogUi.button = findActor("btnDiscount");
        dialogUi.secondLabel.setText(LocalizedStrings.get(boosterType.name));
        dialogUi.firstLabel.setText(LocalizedStrings.get(boosterType.desc));
        dialogUi.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(boosterType.image));

        var scrollTable = new Table();
        var scrollPane = new ScrollPane(scrollTable);
        // Only vertical scrolling is allowed, and the pane covers the content group's full size
        // from its origin.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(dialogUi.group.getWidth(), dialogUi.group.getHeight());
        scrollPane.setPosition(0, 0);
        dialogUi.group.addActor(scrollPane);

        BoosterLine line1;
        // The free ad row is offered only when an ad is ready, fewer than three ads have been
        // watched for this type, and the type is not boosterAdd5Moves. For example, with
        // ownedCount 3 the first row falls back to one paid unit at boosterType.price.
        if (!AdController.isReady() || ownedCount >= 3 || this.boosterType == BoosterType.boosterAdd5Moves) {
            line1 = new BoosterLine(boosterType, 1, boosterType.price);
        } else {
            line1 = new FreeBoosterLine(boosterType);
        }

        // The bulk rows use their own price fields instead of a multiple of the unit price.
        BoosterLine line2 = new BoosterLine(boosterType, 5, boosterType.price5);
        BoosterLine line3 = new BoosterLine(boosterType, 10, boosterType.price10);

        scrollTable.row();
        scrollTable.add(line1);
        scrollTable.row();
        scrollTable.add(line2);
        scrollTable.row();
        scrollTable.add(line3);

        addFirstPanel(false);
        layoutPanels();
        slideIn();
    }

    /**
     * One row of the list: a copy of the shared buyBoosterLine group that shows an amount and a
     * coin price, with buy wired to its button.
     */
    public class BoosterLine extends BaseGroup {

        public final BoosterLineViews lineUi = new BoosterLineViews();
        public final BoosterType type;
        public final int price;
        public final int count;

        public BoosterLine(BoosterType type, int count, int price) {
            this.type = type;
            this.count = count;
            this.price = price;
            // The template group is copied before initUI so that bindViews can find its child
            // views. initUI also calls addListener, so a subclass override of either method takes
            // effect during construction.
            GroupCopier.copyGroup(this, "buyBoosterLine");
            initUI();
        }

        public void addListener() {
            lineUi.buyButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ButtonSound.play();
                    buy();
                }
            });
        }

        public void buy() {
            // Buying needs at least price coins; for example, 250 coins against a price of 300
            // takes the else branch.
            long coins = GameSettings.getInstance().settings.coin.value;
            if (coins >= price) {
                // Touch stays off for the whole dialog until the delayed action one second later
                // turns it back on and hides the dialog.
                outerDialog().setCanTouch(false);
                final Actor icon = this.lineUi.buyButton.getIcon();
                Runnable addcoinRunnable = new Runnable() {
                    @Override
                    public void run() {
                        GameSettings.getInstance().settings.coin.subtract(price);
                        GameSettings.getInstance().settings.addBooster(type, count);
                        outerDialog().refreshPanels();
                        UserSync.submitUser2(null);
                        lineUi.buyButton.setTouchable(Touchable.enabled);
                    }
                };
                // Because this action is first in the sequence, the coin deduction and booster
                // grant run as soon as the coin starts to fly, not after the 0.6 second move.
                RunnableAction runnableAddCoin = Actions.run(addcoinRunnable);
                AudioManager.playSound("common/sound.buy.success");
                Actor costActor = GameUtils.getActor("flyCoin");
                Vector2 startPos = outerDialog().firstPanel.getIconPosition();
                costActor.setPosition(startPos.x, startPos.y, Align.center);
                ActorUtils.prepare(costActor);
                getStage().addActor(costActor);
                // The target is the centre of the buy button's icon, converted to stage
                // coordinates because the flying actor is added to the stage.
                Vector2 endPos = icon.localToStageCoordinates(new Vector2(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F));
                costActor.addAction(Actions.sequence(runnableAddCoin, Actions.moveToAligned(endPos.x, endPos.y, Align.center, 0.6f, Interpolation.exp5), Actions.removeActor()));
                addAction(Actions.delay(1.0F, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        outerDialog().setCanTouch(true);
                        outerDialog().hide(BoosterDialog.closeCallbackOf(outerDialog()));
                    }
                })));
            } else {
                // With too few coins the dialog slides out and a BuyDialog built with 0 opens,
                // with a TaskDispatcher holding this dialog as its close callback.
                outerDialog().slideOut();
                ((BuyDialog) new BuyDialog(0).build()).setCloseCallback(new TaskDispatcher(14, BoosterDialog.this));
            }
        }

        public void initUI() {
            BoosterLineViews lui = this.lineUi;
            lui.bindViews(this);
            lui.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(type.image));
            // The label reads, for example, "x 5", and the button shows the bare price, for
            // example "300".
            lui.numLabel.setText("x " + this.count);
            lui.buyButton.setText("" + this.price);
            addListener();
        }

        /**
         * Lets the anonymous listeners and runnables reach the enclosing dialog.
         */
        final BoosterDialog outerDialog() {
            return BoosterDialog.this;
        }
    }

    /**
     * A single free unit earned by watching an ad; its price of 0 only reaches the buy button,
     * which initUI hides.
     */
    public final class FreeBoosterLine extends BoosterLine {

        public FreeBoosterLine(BoosterType type) {
            super(type, 1, 0);
        }

        @Override
        public void addListener() {
            // Listens on the ad button instead of the buy button.
            this.lineUi.watchAdButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ButtonSound.play();
                    buy();
                }
            });
        }

        @Override
        public void buy() {
            // The booster grant happens inside the runnable handed to watchAd, not directly in
            // buy; null is passed as the second argument.
            AdController.watchAd(new Runnable() {
                @Override
                public void run() {
                    GameSettings.getInstance().settings.addBooster(type, count);
                    // Incrementing the watch count means the third rewarded ad brings ownedCount
                    // to 3, so the next time this dialog opens it shows the paid row.
                    GameSettings.incrementBoosterWatchCount(type);

                    final BoosterDialog dialog = outerDialog();
                    dialog.refreshPanels();
                    UserSync.submitUser2(null);
                    // Hiding waits 0.2 seconds and passes the same close callback that the coin
                    // path uses.
                    dialog.addAction(Actions.delay(0.2F, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            dialog.hide(BoosterDialog.closeCallbackFor(dialog));
                        }
                    })));
                }
            }, null);
        }

        @Override
        public void initUI() {
            super.initUI();
            BoosterLineViews ui = this.lineUi;
            ui.watchAdButton.setVisible(true);
            ui.buyButton.setVisible(false);
        }
    }

    /**
     * Both accessors return the same closeCallback field; the nested classes use them to hand it
     * to hide.
     */
    public static Runnable closeCallbackOf(BoosterDialog dialog) {
        return dialog.closeCallback;
    }

    public static Runnable closeCallbackFor(BoosterDialog dialog) {
        return dialog.closeCallback;
    }
}
