/*
 * Shop dialog with two tabs of purchase rows. One scrolling table holds packs, remove-ad, VIP,
 * free-coin and coin rows; the other holds free-cash and cash rows, and each table sits in its own
 * content group. The constructor records the banner state and hides the banner. initUI builds the
 * scroll panes and tab bar, calls rebuildList to fill both tables, then picks the visible tab.
 * postProcessUI stretches the content groups between the bottom and title groups, and hide
 * restores the banner. Each inner row class copies a named template group, binds its actors and
 * attaches a purchase or watch-ad listener; flyCoins and flyCashes animate rewards from a row to a
 * panel icon.
 */
package app.booster;

import app.rank.tab.CashTabButton;
import app.rank.tab.ShopTabButton;
import app.rank.view.BoosterShopPanel;
import app.rank.view.GroupHolder;
import app.rank.view.FreeCashLineViews;
import app.rank.view.FreeCoinLineViews;
import app.rank.view.CurrencyLineViews;
import app.rank.view.BuyPanel;
import app.rank.model.GameUser;
import app.dialog.AnimatedDialog;
import app.context.GameSettings;
import app.daily.AdController;
import app.daily.NumberFormatter;
import app.daily.UserSync;
import app.daily.VipManager;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.model.RewardUtils;
import app.audio.ButtonSound;
import app.asset.AssetCache;
import app.mainmenu.ShopMenuBtn;
import app.resources.LocalizedStrings;
import app.ui.effect.FlyCashEffect;
import app.ui.effect.FlyCoinEffect;
import app.ui.effect.FlyEffect;
import cn.lorrolix.entities.BuyCashType;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.entities.BuyPackType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VStage;
import cn.lorrolix.reward.RewardType;
import cn.lorrolix.ui.actors.TabPanel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import androidx.core.widget.CountLabels;
import utils.ArrayEncoder;

import java.util.ArrayList;

public final class BuyDialog extends AnimatedDialog {
    public final GameUser playerData;
    /**
     * 0 opens the coin tab in initUI; any other value opens the cash tab.
     */
    public final int startTab;
    public CashTabButton cashTab;
    public Table coinTable;
    public ScrollPane coinScroll;
    public Table cashTable;
    public ScrollPane cashScroll;
    public TabPanel tabBar;
    public ShopTabButton coinTab;
    /**
     * Groups looked up from the page config; postProcessUI resizes them, and the tab handlers
     * switch visibility between contentGroup and contentGroup2.
     */
    public final GroupHolder layout = new GroupHolder();
    /**
     * Banner state captured before the constructor hides the banner, so hide can put it back as it
     * was.
     */
    public boolean showBannerFlag = false;

    @Override
    public final String getPageConfigPath() {
        // Page layout whose actors initUI and postProcessUI look up by name, such as bottomGroup,
        // contentGroup2 and titleGroup.
        return "ui/dialog/buy/buy_coin_dialog.xml";
    }

    public BuyDialog(int initialTab) {
        super(true, 0);
        
        this.startTab = initialTab;
        playerData = GameSettings.getInstance().settings;
        // The current banner setting is read before the banner is turned off; otherwise hide would
        // restore the already-hidden state.
        showBannerFlag = GameHolder.get().isShowBannerBg();
        AdController.setBannerVisible(false);
    }

    @Override
    public final void initUI() {
        layout.bottomGroup = findActor("bottomGroup");
        layout.contentGroup = findActor("contentGroup");
        layout.contentGroup2 = findActor("contentGroup2");
        layout.tabGroup = findActor("tabGroup");
        layout.titleGroup = findActor("titleGroup");
        Image close = findActor("close");
        coinTable = new Table();
        coinScroll = new ScrollPane(coinTable);
        // Only vertical scrolling is allowed; the x axis is disabled so the rows stay fixed
        // horizontally.
        coinScroll.setScrollingDisabled(true, false);
        // This is a provisional size matching the group; postProcessUI recomputes it after the
        // group's height is stretched to the stage.
        coinScroll.setSize(layout.contentGroup.getWidth(), layout.contentGroup.getHeight());
        coinScroll.setPosition(0, 0);
        layout.contentGroup.addActor(coinScroll);
        
        cashTable = new Table();
        cashScroll = new ScrollPane(cashTable);
        cashScroll.setScrollingDisabled(true, false);
        cashScroll.setSize(layout.contentGroup2.getWidth(), layout.contentGroup2.getHeight());
        cashScroll.setPosition(0, 0);
        layout.contentGroup2.addActor(cashScroll);
        
        coinTab = new ShopTabButton();
        cashTab = new CashTabButton();
        // Coin tab comes first and cash tab second; layout runs before centring so the bar has its
        // final size when it is centred in tabGroup.
        tabBar = new TabPanel(coinTab, cashTab);
        tabBar.spacing = 30;
        tabBar.layout();
        layout.tabGroup.addActor(tabBar);
        ActorUtils.centerInParent(tabBar);
        
        // Must run after both tabs exist, because it sets their tag badges before filling the
        // tables.
        rebuildList();
        
        // Spacing is set before the base dialog's panels are added and laid out; secondPanel is
        // the panel whose icon flyCoins targets.
        spacing = 20;
        addFirstPanel(false);
        secondPanel = new app.reward.CashItem(false);
        panels.add(secondPanel);
        layoutPanels();
        slideIn();
        
        // Set initial tab visibility based on startTab
        if (startTab == 0) {
            showCoinTab();
        } else {
            layout.contentGroup.setVisible(false);
            layout.contentGroup2.setVisible(true);
            cashTab.select();
        }
    }

    public final void rebuildList() {
        // Each tab's tag badge follows whether ShopMenuBtn reports an ad offer for that currency.
        coinTab.setTagVisible(ShopMenuBtn.hasCoinAd());
        cashTab.setTagVisible(ShopMenuBtn.hasCashAd());
        // Both tables are cleared before refilling, so a later call, such as the one scheduled by
        // closeAfterDelay, replaces the rows instead of appending duplicates.
        coinTable.clear();
        int stage = GameSettings.getInstance().settings.beginnerPack.value;
        // beginnerPack progress picks the one-time pack: 0 gives beginner, 1 gives advanced, and 2
        // or any negative value (through default) gives honor. From 3 upward no one-time row is
        // added.
        if (stage < 3) {
            BuyPackType type;
            switch (stage) {
                case 0:
                    type = BuyPackType.pack_beginner;
                    break;
                case 1:
                    type = BuyPackType.pack_advanced;
                    break;
                default:
                    type = BuyPackType.pack_honor;
                    break;
            }
            OncePackItem packItem = new OncePackItem(type);
            coinTable.row();
            coinTable.add(packItem);
        }
        
        // The four regular packs are always listed, in this order, after any one-time pack.
        PackItem apprenticePack = new PackItem(BuyPackType.pack_apprentice);
        PackItem proPack = new PackItem(BuyPackType.pack_pro);
        PackItem masterPack = new PackItem(BuyPackType.pack_master);
        PackItem championPack = new PackItem(BuyPackType.pack_champion);
        coinTable.row();
        coinTable.add(apprenticePack);
        coinTable.row();
        coinTable.add(proPack);
        coinTable.row();
        coinTable.add(masterPack);
        coinTable.row();
        coinTable.add(championPack);
        // A VIP flag of 0 adds the VIP row, preceded by a remove-ad row unless ads are already
        // removed; any other flag shows neither row.
        if (VipManager.getInstance().getVipFlag() == 0) {
            if (!AdController.isAdRemoved()) {
                coinTable.row();
                RemoveAdItem removeAdItem = new RemoveAdItem();
                coinTable.add(removeAdItem);
            }
            coinTable.row();
            VipItem vipItem = new VipItem();
            coinTable.add(vipItem);
        }
        // The free-coin row appears only while today's watch_ad_get_coins count is under 5: a
        // count of 4 shows it, and 5 leaves it out.
        if (GameSettings.getDailyCount("watch_ad_get_coins") < 5) {
            FreeCoinItem freeItem = new FreeCoinItem();
            coinTable.row();
            coinTable.add(freeItem);
        }
        CoinItem coin1 = new CoinItem(BuyCoinType.coins1);
        CoinItem coin2 = new CoinItem(BuyCoinType.coins2);
        CoinItem coin3 = new CoinItem(BuyCoinType.coins3);
        CoinItem coin4 = new CoinItem(BuyCoinType.coins4);
        // Coin rows are added from coins4 down to coins1.
        coinTable.row();
        coinTable.add(coin4);
        coinTable.row();
        coinTable.add(coin3);
        coinTable.row();
        coinTable.add(coin2);
        coinTable.row();
        coinTable.add(coin1);
        cashTable.clear();
        // Same daily limit of 5, counted separately under watch_ad_get_cash, for the free-cash row
        // at the top of the cash table.
        if (GameSettings.getDailyCount("watch_ad_get_cash") < 5) {
            FreeCashItem freeCashItem = new FreeCashItem();
            cashTable.row();
            cashTable.add(freeCashItem);
        }
        CashItem cash1 = new CashItem(BuyCashType.cash1);
        CashItem cash2 = new CashItem(BuyCashType.cash2);
        CashItem cash3 = new CashItem(BuyCashType.cash3);
        CashItem cash4 = new CashItem(BuyCashType.cash4);
        cashTable.row();
        cashTable.add(cash4);
        cashTable.row();
        cashTable.add(cash3);
        cashTable.row();
        cashTable.add(cash2);
        cashTable.row();
        cashTable.add(cash1);
    }

    /**
     * Shared by initUI and the coin tab click, so both paths show the same state.
     */
    public final void showCoinTab() {
        layout.contentGroup.setVisible(true);
        layout.contentGroup2.setVisible(false);
        coinTab.select();
    }

    /**
     * Schedules rebuildList one second later on this dialog's own actions; it does not hide the
     * dialog.
     */
    public final void closeAfterDelay() {
        addAction(Actions.delay(1, Actions.run(this::rebuildList)));
    }

    /**
     * Flies coinAmount from the centre of startActor to secondPanel's icon. The amount is split by
     * ArrayEncoder.splitLongIntoParts with 10, and the effect gets one piece per part. Landings go
     * to CoinSelectListener2 with the parts, and completion goes to ShowAfterDelayRunnable with
     * the callback. The dialog must already be on a stage, because the effect is added there.
     */
    public static void flyCoins(BuyDialog dialog, long coinAmount, Actor startActor, Runnable callback) {
        // Uses the centre of startActor converted to stage coordinates, the same space as the
        // effect actor added to the stage.
        Vector2 start = startActor.localToStageCoordinates(new Vector2(startActor.getWidth()/2f, startActor.getHeight()/2f));
        Vector2 end = dialog.secondPanel.getIconPosition();
        ArrayList parts = ArrayEncoder.splitLongIntoParts(10, coinAmount);
        FlyEffect flyEffect = new FlyCashEffect(parts.size());
        // Timing and jitter values here are identical to those in flyCashes.
        flyEffect.stepDelay = 0.1f;
        flyEffect.moveDuration = 0.3f;
        flyEffect.jitter = 50;
        flyEffect.position = start;
        flyEffect.target = end;
        flyEffect.listener = new CoinSelectListener2(dialog, parts);
        flyEffect.onComplete = new ShowAfterDelayRunnable(dialog, callback);
        dialog.getStage().addActor(flyEffect);
        flyEffect.start();
    }

    /**
     * Same animation, aimed at firstPanel's icon, splitting count with splitIntoParts(count, 10).
     * CoinSelectListener adds each landed part to firstPanel, and DelayedCloseTask refreshes the
     * panels and runs callback after a half-second pause once the effect completes.
     */
    public static void flyCashes(BuyDialog dialog, int count, Actor startActor, Runnable callback) {
        Vector2 start = startActor.localToStageCoordinates(new Vector2(startActor.getWidth()/2f, startActor.getHeight()/2f));
        Vector2 end = dialog.firstPanel.getIconPosition();
        ArrayList<Integer> parts = ArrayEncoder.splitIntoParts(count, 10);
        FlyEffect flyEffect = new FlyCoinEffect(parts.size());
        flyEffect.stepDelay = 0.1f;
        flyEffect.moveDuration = 0.3f;
        flyEffect.jitter = 50;
        flyEffect.position = start;
        flyEffect.target = end;
        flyEffect.listener = new CoinSelectListener(dialog, parts);
        flyEffect.onComplete = new DelayedCloseTask(dialog, callback);
        dialog.getStage().addActor(flyEffect);
        flyEffect.start();
    }

    /**
     * Each of the six static accessors that follow returns the same setCanTouchTrueRunnable field
     * of the given dialog, unchanged.
     */
    public static Runnable getTouchEnabler(BuyDialog dialog) {
        return dialog.setCanTouchTrueRunnable;
    }

    public static Runnable getTouchUnlocker(BuyDialog dialog) {
        return dialog.setCanTouchTrueRunnable;
    }

    public static Runnable getTouchResumer(BuyDialog dialog) {
        return dialog.setCanTouchTrueRunnable;
    }

    public static Runnable getTouchRestorer(BuyDialog dialog) {
        return dialog.setCanTouchTrueRunnable;
    }

    public static Runnable getEnableTouchRunnable(BuyDialog dialog) {
        return dialog.setCanTouchTrueRunnable;
    }

    public static Runnable getCanTouchRunnable(BuyDialog dialog) {
        return dialog.setCanTouchTrueRunnable;
    }

    @Override
    public final void bindListeners() {
        // Each tab click plays the button sound before switching groups.
        coinTab.addListener(new ClickListener() {
            @Override public void clicked(InputEvent ev, float x, float y) {
                ButtonSound.play();
                showCoinTab();
            }
        });
        // The cash tab switches visibility inline, mirroring showCoinTab with the two groups
        // swapped.
        cashTab.addListener(new ClickListener() {
            @Override public void clicked(InputEvent ev, float x, float y) {
                ButtonSound.play();
                layout.contentGroup.setVisible(false);
                layout.contentGroup2.setVisible(true);
                cashTab.select();
            }
        });
    }

    @Override
    public final void postProcessUI() {
        VStage stage = getStage();
        // Skipped when the dialog is not yet on a stage, which leaves the sizes set in initUI.
        if (stage != null) {
            ActorUtils.alignToStage(layout.titleGroup, stage, 2);
            ActorUtils.alignToStage(layout.bottomGroup, stage, 4);
            // Both content groups start at the top edge of the bottom group and reach up to the
            // title group's y. For example, a bottom top at 200 and a title y of 1100 give a
            // height of 900.
            layout.contentGroup.setY(layout.bottomGroup.getY(Align.top));
            layout.contentGroup2.setY(layout.bottomGroup.getY(Align.top));
            layout.contentGroup.setHeight(layout.titleGroup.getY() - layout.contentGroup.getY());
            layout.contentGroup2.setHeight(layout.titleGroup.getY() - layout.contentGroup2.getY());
            // The scroll panes are resized after the groups so they fill the new group size.
            coinScroll.setSize(layout.contentGroup.getWidth(), layout.contentGroup.getHeight());
            cashScroll.setSize(layout.contentGroup2.getWidth(), layout.contentGroup2.getHeight());
        }
    }

    @Override
    public final void hide(Runnable callback) {
        super.hide(callback);
        // Restores the banner state captured in the constructor after requesting the base hide.
        AdController.setBannerVisible(showBannerFlag);
    }

    /**
     * One coin purchase row: it copies the buyCoinLine template, binds CurrencyLineViews to it and
     * attaches BuyCoinsClickListener to the buy button.
     */
    public final class CoinItem extends BaseGroup {
        public final BuyDialog dialog = BuyDialog.this;
        public final BuyCoinType coinType;
        public final CurrencyLineViews view;
        public final int coinCount;
        
        public CoinItem(BuyCoinType type) {
            coinType = type;
            String pid = type.produceId;
            String imagePath = type.imageName;
            coinCount = type.count;
            // Asks for the store price of the product id, passing "$" plus the configured price as
            // the fallback string.
            String priceStr = AppUtils.storePrice(pid, "$" + type.price);
            GroupCopier.copyGroup(this, "buyCoinLine");
            view = new CurrencyLineViews();
            view.bindViews(this);
            view.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(imagePath));
            view.coinsLabel.setText("x " + NumberFormatter.abbreviate(7, coinCount));
            view.buyButton.setText(priceStr);
            // A flag of 1 shows the most-popular tag, 2 shows the best-deal tag, and any other
            // value hides the tag group.
            if (type.flag == 1) {
                view.tagGroup.setVisible(true);
                view.tagLabel.setText(LocalizedStrings.get("vstring/label_most_popular"));
            } else if (type.flag == 2) {
                view.tagGroup.setVisible(true);
                view.tagLabel.setText(LocalizedStrings.get("vstring/label_best_deal"));
            } else {
                view.tagGroup.setVisible(false);
            }
            view.buyButton.addListener(new BuyCoinsClickListener(this));
        }
    }

    /**
     * PackItem variant for the one-time pack: it uses the oncePackLine template and always shows
     * the tag group. PackItem's constructor calls bindUI and initUI, so these overrides run during
     * super(type).
     */
    public final class OncePackItem extends PackItem {
        public OncePackItem(BuyPackType type) {
            super(type);
        }

        @Override
        public final void bindUI() {
            GroupCopier.copyGroup(this, "oncePackLine");
        }

        @Override
        public final void onShow() {
            // Hook that claims the beginner pack through UserSync; the PackItem version does
            // nothing.
            UserSync.claimBeginnerPack();
        }

        @Override
        public final void initUI() {
            super.initUI();
            // Forced visible after super.initUI, overriding the hide that applies when flag is
            // neither 1 nor 2.
            view.tagGroup.setVisible(true);
        }
    }

    /**
     * Pack row. The reward list and price are resolved first, then bindUI copies the template and
     * initUI fills the labels. The buy listener is attached last because view is only assigned
     * inside initUI.
     */
    public class PackItem extends BaseGroup {
        public final BuyDialog dialog = BuyDialog.this;
        public final BuyPackType packType;
        public final ArrayList rewards;
        public final String priceText;
        public BoosterShopPanel view;
        
        public PackItem(BuyPackType type) {
            packType = type;
            // Reward list read by every count label in initUI.
            rewards = RewardUtils.getPackRewards(type);
            String pid = type.produceId;
            priceText = AppUtils.storePrice(pid, "$" + type.price);
            bindUI();
            initUI();
            view.buyButton.addListener(new BuyCoinTypeClickListener(this));
        }

        public void bindUI() {
            GroupCopier.copyGroup(this, "buyPackLine");
        }

        public void onShow() {}

        public void initUI() {
            // A fresh BoosterShopPanel binds to this group's children, so bindUI must have copied
            // the template first.
            view = new BoosterShopPanel();
            view.bindActors(this);
            view.titleLabel.setText(LocalizedStrings.get(packType.nameKey));
            view.buyButton.setText(priceText);
            view.tagGroup.setVisible(false);
            view.offGroup.setVisible(false);
            // The discount badge is shown only when off is non-empty.
            if (AppUtils.isNotEmpty(packType.off)) {
                view.offGroup.setVisible(true);
                view.offLabel.setText(packType.off);
            }
            // Each label shows the total of one reward type in the pack's list. Cash uses
            // abbreviated text; the other types go through CountLabels with an "x " prefix.
            long coinAmount = RewardUtils.getCountFromList(rewards, RewardType.coin);
            CountLabels.setCount("x ", coinAmount, view.coinLabel);
            long cashAmount = RewardUtils.getCountFromList(rewards, RewardType.cash);
            view.cashLabel.setText("x " + NumberFormatter.abbreviate(7, cashAmount));
            CountLabels.setCount("x ", 
                RewardUtils.getCountFromList(rewards, RewardType.energy), 
                view.energyLabel);
            CountLabels.setCount("x ",
                RewardUtils.getCountFromList(rewards, RewardType.boosterUndo), 
                view.boosterUndoLabel);
            CountLabels.setCount("x ",
                RewardUtils.getCountFromList(rewards, RewardType.boosterGoldCard), 
                view.boosterGoldCardLabel);
            CountLabels.setCount("x ",
                RewardUtils.getCountFromList(rewards, RewardType.boosterAdd5Moves), 
                view.boosterAdd5MovesLabel);
            CountLabels.setCount("x ",
                RewardUtils.getCountFromList(rewards, RewardType.preBoosterHelper3), 
                view.preBoosterHelper3Label);
            CountLabels.setCount("x ",
                RewardUtils.getCountFromList(rewards, RewardType.preBoosterGoldCard), 
                view.preBoosterGoldCardLabel);
            CountLabels.setCount("x ",
                RewardUtils.getCountFromList(rewards, RewardType.preBoosterFan), 
                view.preBoosterFanLabel);
            // Same tag rule as CoinItem: flag 1 gives most popular, 2 gives best deal, and
            // anything else hides the tag.
            if (packType.flag == 1) {
                view.tagGroup.setVisible(true);
                view.tagLabel.setText(LocalizedStrings.get("vstring/label_most_popular"));
            } else if (packType.flag == 2) {
                view.tagGroup.setVisible(true);
                view.tagLabel.setText(LocalizedStrings.get("vstring/label_best_deal"));
            } else {
                view.tagGroup.setVisible(false);
            }
        }
    }

    /**
     * Watch-ad row for free cash, redrawn every frame in act from today's watch_ad_get_cash count.
     */
    public final class FreeCashItem extends BaseGroup {
        public final BuyDialog dialog = BuyDialog.this;
        public final FreeCashLineViews view;
        public long cashCount;
        
        public FreeCashItem() {
            cashCount = BuyCashType.freeCash.count;
            // The displayed amount is the freeCash count passed through ButtonSound.convertCash,
            // as CashItem does.
            cashCount = ButtonSound.convertCash(BuyCashType.freeCash.count);
            GroupCopier.copyGroup(this, "freeCashLine");
            view = new FreeCashLineViews();
            view.bindViews(this);
            view.coinsLabel.setText("x " + NumberFormatter.abbreviate(7, cashCount));
            view.watchAdButton.addListener(new WatchAdCashClickListener(this));
        }

        @Override
        public final void act(float delta) {
            super.act(delta);
            // All three controls are hidden first on every frame, so only the state chosen below
            // ends up visible.
            view.reminderImage.setVisible(false);
            view.watchAdButton.setVisible(false);
            view.noAdButton.setVisible(false);
            // Views remaining today: a count of 3 gives 2, counts of 5 or more clamp to 0, and a
            // negative count is capped at 5.
            int remaining = MathUtils.clamp(5 - GameSettings.getDailyCount("watch_ad_get_cash"), 0, 5);
            view.numLabel.setText(remaining);
            if (remaining > 0) {
                // With views left, the no-ad button shows when no ad is ready; otherwise the
                // reminder and watch button show.
                if (!AdController.isReady()) {
                    view.noAdButton.setVisible(true);
                } else {
                    view.reminderImage.setVisible(true);
                    view.watchAdButton.setVisible(true);
                }
            } else {
                // Out of views: the counter is hidden and a rebuild is scheduled, and that rebuild
                // omits this row because the count has reached 5.
                view.timesGroup.setVisible(false);
                closeAfterDelay();
            }
        }
    }

    /**
     * Coin counterpart of FreeCashItem, counting watch_ad_get_coins; the amount shown is the
     * freeCoin count without conversion.
     */
    public final class FreeCoinItem extends BaseGroup {
        public final BuyDialog dialog = BuyDialog.this;
        public final FreeCoinLineViews view;
        
        public FreeCoinItem() {
            GroupCopier.copyGroup(this, "freeCoinLine");
            view = new FreeCoinLineViews();
            view.bindViews(this);
            ((Label) view.coinsLabel).setText("x " + BuyCoinType.freeCoin.count);
            ((IconTextImageButton) view.watchAdButton).addListener(new WatchAdCoinsClickListener(this));
        }

        @Override
        public final void act(float delta) {
            super.act(delta);
            ((Image) view.reminderImage).setVisible(false);
            ((IconTextImageButton) view.watchAdButton).setVisible(false);
            ((IconTextImageButton) view.noAdButton).setVisible(false);
            // Same clamp to 0..5, e.g. a count of 5 or more gives 0 and triggers the scheduled
            // rebuild below.
            int remaining = MathUtils.clamp(5 - GameSettings.getDailyCount("watch_ad_get_coins"), 0, 5);
            ((Label) view.numLabel).setText(remaining);
            if (remaining > 0) {
                if (!AdController.isReady()) {
                    ((IconTextImageButton) view.noAdButton).setVisible(true);
                } else {
                    ((Image) view.reminderImage).setVisible(true);
                    ((IconTextImageButton) view.watchAdButton).setVisible(true);
                }
            } else {
                view.timesGroup.setVisible(false);
                closeAfterDelay();
            }
        }
    }

    /**
     * VIP row: only the buy button is looked up, and it gets an OpenBuyVipClickListener.
     */
    public final class VipItem extends BaseGroup {
        public final BuyDialog dialog = BuyDialog.this;
        public final BuyPanel view;
        public VipItem() {
            GroupCopier.copyGroup(this, "buyVipLine");
            view = new BuyPanel();
            view.button = (TextImageButton) findActor("buy");
            view.button.addListener(new OpenBuyVipClickListener(this));
        }
    }

    public final class RemoveAdItem extends BaseGroup {
        public final BuyDialog dialog = BuyDialog.this;
        public final BuyPanel view;
        
        /**
         * Priced from BuyCoinType.removeAd through the store price, with a "$" fallback.
         */
        public RemoveAdItem() {
            BuyCoinType type = BuyCoinType.removeAd;
            String priceStr = AppUtils.storePrice(type.produceId, "$" + type.price);
            GroupCopier.copyGroup(this, "removeAdLine");
            view = new BuyPanel();
            view.button = (TextImageButton) findActor("buy");
            view.button.setText(priceStr);
            view.button.addListener(new RemoveAdClickListener(this));
        }
    }

    /**
     * Cash purchase row. Unlike CoinItem, the button shows the raw price number with no store
     * lookup, and the amount is passed through ButtonSound.convertCash.
     */
    public final class CashItem extends BaseGroup {
        public final BuyDialog dialog = BuyDialog.this;
        public final CurrencyLineViews view;
        public final BuyCashType cashType;
        public final long cashCount;
        
        public CashItem(BuyCashType type) {
            cashType = type;
            String imagePath = type.imageName;
            cashCount = ButtonSound.convertCash(type.count);
            String priceStr = "" + type.price;
            GroupCopier.copyGroup(this, "buyCashLine");
            view = new CurrencyLineViews();
            view.bindViews(this);
            view.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(imagePath));
            view.coinsLabel.setText("x " + NumberFormatter.abbreviate(7, cashCount));
            view.buyButton.setText(priceStr);
            // popular takes precedence when popular and best are both set.
            if (type.popular) {
                view.tagGroup.setVisible(true);
                view.tagLabel.setText(LocalizedStrings.get("vstring/label_most_popular"));
            } else if (type.best) {
                view.tagGroup.setVisible(true);
                view.tagLabel.setText(LocalizedStrings.get("vstring/label_best_deal"));
            } else {
                view.tagGroup.setVisible(false);
            }
            view.buyButton.addListener(new BuyCashClickListener(this));
        }
    }
}
