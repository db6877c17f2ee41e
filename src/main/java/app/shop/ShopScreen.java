/*
 * Builds the shop panel, where a tab bar switches between two scrolling tables: packs, VIP,
 * remove-ads and coin offers in one, cash offers in the other. Coin and cash counters sit above
 * them. bindUI must run before initUI and postProcessUI, because both read the groups it caches in
 * layout. show rebuilds both tables from current settings whenever params are passed. The static
 * fly helpers animate a reward toward a counter and split the amount into parts, crediting them
 * piece by piece through listener callbacks.
 */
package app.shop;

import app.asset.AssetCache;
import app.geometry.DelegateHolder;
import app.audio.ButtonSound;
import app.battle.ActorLayout;
import app.context.GameSettings;
import app.daily.AdController;
import app.daily.NumberFormatter;
import app.daily.UserSync;
import app.daily.VipManager;
import app.listener.ActionTask;
import app.mainmenu.ShopMenuBtn;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.model.RewardUtils;
import app.param.AppHelper;
import app.rank.model.GameUser;
import app.rank.tab.CashTabButton;
import app.rank.tab.ShopTabButton;
import app.rank.view.BoosterShopPanel;
import app.rank.view.BuyPanel;
import app.rank.view.FreeCashLineViews;
import app.rank.view.FreeCoinLineViews;
import app.rank.view.CurrencyLineViews;
import app.resources.LocalizedStrings;
import app.reward.CashItem;
import app.reward.CoinItem;
import app.ui.effect.FlyCashEffect;
import app.ui.effect.FlyCoinEffect;
import app.ui.effect.FlyEffect;
import androidx.core.widget.CountLabels;
import cn.lorrolix.entities.BuyCashType;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.entities.BuyPackType;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VStage;
import cn.lorrolix.reward.RewardType;
import cn.lorrolix.ui.actors.TabPanel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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

import utils.ArrayEncoder;

import java.util.ArrayList;
import java.util.Map;

public final class ShopScreen extends BasePanel {
    /**
     * Holds the page's own groups rather than a free-coin row. bindUI fills it by id: numLabel
     * holds contentGroup1 (hosts packScroll) and noAdButton holds contentGroup2 (hosts
     * cashScroll).
     */
    public FreeCoinLineViews layout = new FreeCoinLineViews();
    public Table packTable;
    public Table cashTable;
    public ScrollPane packScroll;
    public ScrollPane cashScroll;
    public ShopTabButton mainTab;
    public CashTabButton altTab;
    public TabPanel tabBar;
    /**
     * Created in initUI. flyItems reads its icon position as the destination and CoinFlyCallback
     * credits it, so both rely on initUI having run.
     */
    public CoinItem coinTarget;
    /**
     * Created in initUI. flyCoins uses its icon position as the flight target.
     */
    public CashItem cashTarget;
    public GameUser userData;
    /**
     * 0 shows the pack tab; any other value shows the cash tab. It is set from the "tab" parameter
     * in show.
     */
    public int tabIndex;

    public ShopScreen(VScreen screen) {
        super(screen);
    }

    /**
     * Flies a cash amount from the centre of the given actor to the cash counter. ArrayEncoder
     * splits the amount into parts, with one sprite per part. CoinSelectListener gets the same
     * parts list as the effect's listener, and DelayedHideRunnable wraps onComplete for the end.
     * Timing is 0.1 between launches, 0.3 per flight and a jitter of 50.
     */
    public static void flyCoins(ShopScreen screen, long amount, Actor from, Runnable onComplete) {
        Vector2 start = ActorUtils.getStageCenter(from);
        Vector2 end = screen.cashTarget.getIconPosition();
        ArrayList parts = ArrayEncoder.splitLongIntoParts(10, amount);
        FlyEffect effect = new FlyCashEffect(parts.size());
        effect.stepDelay = 0.1F;
        effect.moveDuration = 0.3F;
        effect.jitter = 50.0F;
        effect.position = start;
        effect.target = end;
        effect.listener = new CoinSelectListener(screen, parts);
        effect.onComplete = new DelayedHideRunnable(screen, onComplete);
        screen.getStage().addActor(effect);
        effect.start();
    }

    /**
     * Same flight as flyCoins, but toward coinTarget with FlyCoinEffect. CoinFlyCallback adds
     * parts.get(i) to the coin counter as piece i lands, so the counter climbs in steps instead of
     * jumping to the full amount.
     */
    public static void flyItems(ShopScreen screen, int amount, Actor from, Runnable onComplete) {
        Vector2 start = ActorUtils.getStageCenter(from);
        Vector2 end = screen.coinTarget.getIconPosition();
        ArrayList parts = ArrayEncoder.splitIntoParts(amount, 10);
        FlyEffect effect = new FlyCoinEffect(parts.size());
        effect.stepDelay = 0.1F;
        effect.moveDuration = 0.3F;
        effect.jitter = 50.0F;
        effect.position = start;
        effect.target = end;
        effect.listener = new CoinFlyCallback(screen, parts);
        // DelayedCloseRunnable, not the hide runnable used by flyCoins, wraps the caller's
        // onComplete.
        effect.onComplete = new DelayedCloseRunnable(screen, onComplete);
        screen.getStage().addActor(effect);
        effect.start();
    }

    @Override
    public final void bindListeners() {
        this.mainTab.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                ShopScreen.this.showMainTab();
            }
        });
        // Repeats the cash-tab branch of show: hide the pack container, show the cash container
        // and select altTab.
        this.altTab.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                ShopScreen screen = ShopScreen.this;
                FreeCoinLineViews views = screen.layout;
                ((Group) views.numLabel).setVisible(false);
                views.noAdButton.setVisible(true);
                screen.altTab.select();
            }
        });
    }

    /**
     * Copies the shop layout into this panel, then caches its named groups in layout for initUI
     * and postProcessUI.
     */
    @Override
    public final void bindUI() {
        GroupCopier.copyGroupFromSource(this, "ui/page/shop_page.xml");
        FreeCoinLineViews views = this.layout;
        views.timesGroup = (Group) this.findActor("bottomGroup");
        views.coinsLabel = (Group) this.findActor("centerGroup");
        views.numLabel = (Group) this.findActor("contentGroup1");
        views.noAdButton = (Group) this.findActor("contentGroup2");
        views.watchAdButton = (Group) this.findActor("itemGroup");
        views.image = (Group) this.findActor("tabGroup");
        views.reminderImage = (Group) this.findActor("topGroup");
        Image background = (Image) this.findActor("bg");
    }

    /**
     * With null params the panel only becomes visible and keeps its current tables and tab.
     * Otherwise tabIndex resets to 0, "tab" is read if present, the counters refresh and both
     * tables are rebuilt. For example, {"tab": 1} selects the cash tab, and an empty map selects
     * the pack tab.
     */
    @Override
    public final void show(Map<String, Object> params) {
        this.setVisible(true);
        if (params != null) {
            this.tabIndex = 0;
            if (params.containsKey("tab")) {
                this.tabIndex = AppHelper.getIntOrDefault("tab", params, 0);
            }

            // clearPanels only refreshes the two counters. The tables are cleared inside
            // rebuildPacks.
            this.clearPanels();
            this.rebuildPacks();
            if (this.tabIndex == 0) {
                this.showMainTab();
            } else {
                FreeCoinLineViews views = this.layout;
                ((Group) views.numLabel).setVisible(false);
                views.noAdButton.setVisible(true);
                this.altTab.select();
            }
        }

    }

    @Override
    public final void initProperties() {
        this.userData = GameSettings.getInstance().settings;
    }

    @Override
    public final void initUI() {
        // Both scroll panes scroll vertically only: horizontal scrolling is disabled, vertical is
        // not.
        this.packTable = new Table();
        this.packScroll = new ScrollPane(this.packTable);
        this.packScroll.setScrollingDisabled(true, false);
        FreeCoinLineViews views = this.layout;
        ((Group) views.numLabel).addActor(this.packScroll);
        this.cashTable = new Table();
        this.cashScroll = new ScrollPane(this.cashTable);
        this.cashScroll.setScrollingDisabled(true, false);
        views.noAdButton.addActor(this.cashScroll);
        this.mainTab = new ShopTabButton();
        this.altTab = new CashTabButton();
        TabPanel tabs = new TabPanel(this.mainTab, this.altTab);
        tabs.spacing = 30.0F;
        tabs.layout();
        this.tabBar = tabs;
        ((Group) views.image).addActor(tabs);
        ActorUtils.centerInParent(this.tabBar);
        this.coinTarget = new CoinItem(false);
        this.cashTarget = new CashItem(false);
        Group itemGroup = new Group();
        // Touchable.childrenOnly lets the two counters receive input while the wrapping group
        // itself ignores touches.
        itemGroup.setTouchable(Touchable.childrenOnly);
        // Places the coin and cash counters in the new group with 20 as the gap argument, then
        // centres the group in the item area.
        ActorLayout.arrange(itemGroup, 20.0F, this.coinTarget, this.cashTarget);
        views.watchAdButton.addActor(itemGroup);
        ActorUtils.centerInParent(itemGroup);
        // Starts on the pack tab; show may switch to the cash tab later.
        this.showMainTab();
    }

    /**
     * Each tab shows its tag only when ShopMenuBtn reports an ad offer for that currency.
     */
    public final void refreshValues() {
        this.mainTab.setTagVisible(ShopMenuBtn.hasCoinAd());
        this.altTab.setTagVisible(ShopMenuBtn.hasCashAd());
    }

    /**
     * Queues ActionTask(9, this) on this panel, run after a one-second delay.
     */
    public final void scheduleRefresh() {
        this.addAction(Actions.delay(1.0F, Actions.run(new ActionTask(9, this))));
    }

    /**
     * Rebuilds both tables from scratch on every call. Pack table order: one-time pack if any,
     * four packs, remove-ads and VIP for non-VIP users, the free-coin row, then coin offers from
     * largest to smallest. Cash table order: the free-cash row, then cash4 down to cash1.
     */
    public final void rebuildPacks() {
        this.refreshValues();
        this.packTable.clear();
        int progress = GameSettings.getInstance().settings.beginnerPack.value;
        // beginnerPack progress picks the one-time pack: 0 gives beginner and 1 advanced. Any
        // other value below 3, including negatives, gives honor. 3 or more shows no one-time pack.
        if (progress < 3) {
            BuyPackType onceType;
            if (progress == 0) {
                onceType = BuyPackType.pack_beginner;
            } else if (progress == 1) {
                onceType = BuyPackType.pack_advanced;
            } else {
                onceType = BuyPackType.pack_honor;
            }

            OncePackLine onceLine = new OncePackLine(onceType);
            this.packTable.row();
            this.packTable.add(onceLine);
        }

        BuyPackLine apprenticeLine = new BuyPackLine(BuyPackType.pack_apprentice);
        BuyPackLine proLine = new BuyPackLine(BuyPackType.pack_pro);
        BuyPackLine masterLine = new BuyPackLine(BuyPackType.pack_master);
        BuyPackLine championLine = new BuyPackLine(BuyPackType.pack_champion);
        this.packTable.row();
        this.packTable.add(apprenticeLine);
        this.packTable.row();
        this.packTable.add(proLine);
        this.packTable.row();
        this.packTable.add(masterLine);
        this.packTable.row();
        this.packTable.add(championLine);
        // Remove-ads and VIP rows appear only when the VIP flag is 0. Remove-ads also needs ads
        // not yet removed.
        if (VipManager.getInstance().getVipFlag() == 0) {
            if (!AdController.isAdRemoved()) {
                this.packTable.row();
                RemoveAdLine removeAdLine = new RemoveAdLine();
                this.packTable.add(removeAdLine);
            }

            this.packTable.row();
            BuyVipLine vipLine = new BuyVipLine();
            this.packTable.add(vipLine);
        }

        // The free row shows while today's watch count is below 5. A count of 4 shows it, and 5
        // hides it from the next rebuild on.
        if (GameSettings.getDailyCount("watch_ad_get_coins") < 5) {
            FreeCoinLine freeCoinLine = new FreeCoinLine();
            this.packTable.row();
            this.packTable.add(freeCoinLine);
        }

        BuyCoinLine coins1Line = new BuyCoinLine(BuyCoinType.coins1);
        BuyCoinLine coins2Line = new BuyCoinLine(BuyCoinType.coins2);
        BuyCoinLine coins3Line = new BuyCoinLine(BuyCoinType.coins3);
        BuyCoinLine coins4Line = new BuyCoinLine(BuyCoinType.coins4);
        // Added in reverse order, so coins4 is the top row.
        this.packTable.row();
        this.packTable.add(coins4Line);
        this.packTable.row();
        this.packTable.add(coins3Line);
        this.packTable.row();
        this.packTable.add(coins2Line);
        this.packTable.row();
        this.packTable.add(coins1Line);

        this.cashTable.clear();
        // Same rule as the free-coin row, using the cash counter "watch_ad_get_cash".
        if (GameSettings.getDailyCount("watch_ad_get_cash") < 5) {
            FreeCashLine freeCashLine = new FreeCashLine();
            this.cashTable.row();
            this.cashTable.add(freeCashLine);
        }

        BuyCashLine cash1Line = new BuyCashLine(BuyCashType.cash1);
        BuyCashLine cash2Line = new BuyCashLine(BuyCashType.cash2);
        BuyCashLine cash3Line = new BuyCashLine(BuyCashType.cash3);
        BuyCashLine cash4Line = new BuyCashLine(BuyCashType.cash4);
        // Added in reverse order, so cash4 is the top row.
        this.cashTable.row();
        this.cashTable.add(cash4Line);
        this.cashTable.row();
        this.cashTable.add(cash3Line);
        this.cashTable.row();
        this.cashTable.add(cash2Line);
        this.cashTable.row();
        this.cashTable.add(cash1Line);
    }

    /**
     * Refreshes each counter only if initUI has created it, so this can run before initUI without
     * effect.
     */
    public final void clearPanels() {
        CoinItem coinItem = this.coinTarget;
        if (coinItem != null) {
            coinItem.refresh();
        }

        CashItem cashItem = this.cashTarget;
        if (cashItem != null) {
            cashItem.refresh();
        }

    }

    public final void showMainTab() {
        FreeCoinLineViews views = this.layout;
        ((Group) views.numLabel).setVisible(true);
        views.noAdButton.setVisible(false);
        this.mainTab.select();
    }

    /**
     * Pins the top and bottom groups to the stage, then sizes the centre area and both scroll
     * panes to fit between them. It runs after bindUI and initUI, since it uses their groups and
     * scroll panes.
     */
    @Override
    public final void postProcessUI() {
        FreeCoinLineViews views = this.layout;
        Group topGroup = (Group) views.reminderImage;
        VStage currentStage = this.stage;
        ActorUtils.alignToStage(topGroup, currentStage, 2);
        ActorUtils.alignToStage(views.timesGroup, currentStage, 4);
        // the center area fills the space between the top and bottom bars
        ((Group) views.coinsLabel).setHeight(((Group) views.reminderImage).getY() - views.timesGroup.getY(Align.top));
        ((Group) views.numLabel).setHeight(((Group) views.coinsLabel).getHeight());
        views.noAdButton.setHeight(((Group) views.coinsLabel).getHeight());
        ((Group) views.coinsLabel).setY(views.timesGroup.getY(Align.top));
        // The scroll panes are resized after their containers get the new height, then centred in
        // them.
        this.packScroll.setSize(((Group) views.numLabel).getWidth(), ((Group) views.numLabel).getHeight());
        this.cashScroll.setSize(views.noAdButton.getWidth(), views.noAdButton.getHeight());
        ActorUtils.centerInParent(this.packScroll);
        ActorUtils.centerInParent(this.cashScroll);
    }

    /**
     * Row for a purchasable pack. The constructor reads the rewards and price, then calls bindUI
     * and initUI, and ProduceClickListener on the buy button handles the purchase. Because the
     * constructor calls these overridable methods, a subclass override runs before that subclass's
     * own field initialisers.
     */
    public class BuyPackLine extends BaseGroup {
        public BoosterShopPanel ui;
        public final BuyPackType pack;
        public final ArrayList rewards;
        public final String priceText;
        public final ShopScreen shop = ShopScreen.this;

        public BuyPackLine(BuyPackType type) {
            this.pack = type;
            this.rewards = RewardUtils.getPackRewards(type);
            // Passes the product id together with "$" + type.price to AppUtils.storePrice.
            // BuyCashLine shows the raw price instead.
            this.priceText = AppUtils.storePrice(type.produceId, "$" + type.price);
            this.bindUI();
            this.initUI();
            this.ui.buyButton.addListener(new ProduceClickListener(this));
        }

        public void bindUI() {
            GroupCopier.copyGroup(this, "buyPackLine");
        }

        /**
         * Empty here; OncePackLine overrides it.
         */
        public void onShow() {
        }

        public void initUI() {
            this.ui = new BoosterShopPanel();
            this.ui.bindActors(this);
            BoosterShopPanel panel = this.ui;
            Label title = panel.titleLabel;
            BuyPackType type = this.pack;
            title.setText(LocalizedStrings.get(type.nameKey));
            panel.buyButton.setText(this.priceText);
            // The discount and tag groups start hidden. The discount group appears only when
            // type.off is non-empty.
            panel.tagGroup.setVisible(false);
            panel.offGroup.setVisible(false);
            if (AppUtils.isNotEmpty(type.off)) {
                panel.offGroup.setVisible(true);
                panel.offLabel.setText(type.off);
            }

            ArrayList rewardList = this.rewards;
            // Each label shows the total of one reward type in the pack. Cash goes through
            // NumberFormatter.abbreviate with 7, while the other types use CountLabels.
            CountLabels.setCount("x ", RewardUtils.getCountFromList(rewardList, RewardType.coin), panel.coinLabel);
            panel.cashLabel.setText("x " + NumberFormatter.abbreviate(7, RewardUtils.getCountFromList(rewardList, RewardType.cash)));
            CountLabels.setCount("x ", RewardUtils.getCountFromList(rewardList, RewardType.energy), panel.energyLabel);
            CountLabels.setCount("x ", RewardUtils.getCountFromList(rewardList, RewardType.boosterUndo), panel.boosterUndoLabel);
            CountLabels.setCount("x ", RewardUtils.getCountFromList(rewardList, RewardType.boosterGoldCard), panel.boosterGoldCardLabel);
            CountLabels.setCount("x ", RewardUtils.getCountFromList(rewardList, RewardType.boosterAdd5Moves), panel.boosterAdd5MovesLabel);
            CountLabels.setCount("x ", RewardUtils.getCountFromList(rewardList, RewardType.preBoosterHelper3), panel.preBoosterHelper3Label);
            CountLabels.setCount("x ", RewardUtils.getCountFromList(rewardList, RewardType.preBoosterGoldCard), panel.preBoosterGoldCardLabel);
            CountLabels.setCount("x ", RewardUtils.getCountFromList(rewardList, RewardType.preBoosterFan), panel.preBoosterFanLabel);

            // flag 1 shows "most popular", 2 shows "best deal", and any other value leaves no tag.
            int flag = type.flag;
            if (flag == 1) {
                panel.tagGroup.setVisible(true);
                panel.tagLabel.setText(LocalizedStrings.get("vstring/label_most_popular"));
            } else if (flag == 2) {
                panel.tagGroup.setVisible(true);
                panel.tagLabel.setText(LocalizedStrings.get("vstring/label_best_deal"));
            } else {
                panel.tagGroup.setVisible(false);
            }

        }
    }

    /**
     * One-time pack row. It uses the oncePackLine layout, always shows the tag group after the
     * base setup, and calls UserSync.claimBeginnerPack in onShow.
     */
    public final class OncePackLine extends BuyPackLine {
        public OncePackLine(BuyPackType type) {
            super(type);
        }

        @Override
        public final void bindUI() {
            GroupCopier.copyGroup(this, "oncePackLine");
        }

        @Override
        public final void onShow() {
            UserSync.claimBeginnerPack();
        }

        @Override
        public final void initUI() {
            super.initUI();
            // Runs after super.initUI, so the tag group stays visible even when the pack's flag
            // would hide it.
            this.ui.tagGroup.setVisible(true);
        }
    }

    /**
     * VIP row. Its buy button is kept in a DelegateHolder and opens a dialog through
     * OpenDialogListener.
     */
    public final class BuyVipLine extends BaseGroup {
        public final DelegateHolder vipUi;
        public final ShopScreen shop = ShopScreen.this;

        public BuyVipLine() {
            GroupCopier.copyGroup(this, "buyVipLine");
            this.vipUi = new DelegateHolder(6, (byte) 0);
            this.vipUi.value = (TextImageButton) this.findActor("buy");
            ((TextImageButton) this.vipUi.value).addListener(new OpenDialogListener(this));
        }
    }

    /**
     * Coin offer row: image, abbreviated count and store price, with the tag chosen from type.flag
     * as in BuyPackLine. ProduceClickListener2 handles the buy button.
     */
    public final class BuyCoinLine extends BaseGroup {
        public final BuyCoinType coin;
        public final ShopScreen shop = ShopScreen.this;
        public final int count;
        public final CurrencyLineViews ui;

        public BuyCoinLine(BuyCoinType type) {
            this.coin = type;
            String produceId = type.produceId;
            String imageName = type.imageName;
            this.count = type.count;
            String priceText = AppUtils.storePrice(produceId, "$" + type.price);
            GroupCopier.copyGroup(this, "buyCoinLine");
            this.ui = new CurrencyLineViews();
            this.ui.bindViews(this);
            this.ui.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(imageName));
            this.ui.coinsLabel.setText("x " + NumberFormatter.abbreviate(7, this.count));
            this.ui.buyButton.setText(priceText);
            int flag = type.flag;
            if (flag == 1) {
                this.ui.tagGroup.setVisible(true);
                this.ui.tagLabel.setText(LocalizedStrings.get("vstring/label_most_popular"));
            } else if (flag == 2) {
                this.ui.tagGroup.setVisible(true);
                this.ui.tagLabel.setText(LocalizedStrings.get("vstring/label_best_deal"));
            } else {
                this.ui.tagGroup.setVisible(false);
            }

            this.ui.buyButton.addListener(new ProduceClickListener2(this));
        }
    }

    /**
     * Watch-an-ad row for free coins. act re-checks every frame how many watches remain today and
     * whether an ad is ready.
     */
    public final class FreeCoinLine extends BaseGroup {
        public final FreeCoinLineViews ui;
        public final ShopScreen shop = ShopScreen.this;

        public FreeCoinLine() {
            GroupCopier.copyGroup(this, "freeCoinLine");
            this.ui = new FreeCoinLineViews();
            this.ui.bindViews(this);
            ((Label) this.ui.coinsLabel).setText("x " + BuyCoinType.freeCoin.count);
            ((IconTextImageButton) this.ui.watchAdButton).addListener(new WatchAdCoinListener(this));
        }

        @Override
        public final void act(float delta) {
            super.act(delta);
            ((Image) this.ui.reminderImage).setVisible(false);
            ((IconTextImageButton) this.ui.watchAdButton).setVisible(false);
            ((IconTextImageButton) this.ui.noAdButton).setVisible(false);
            // Remaining watches are 5 minus today's count, clamped to 0..5. For example, 2 watched
            // leaves 3, and 7 watched leaves 0.
            int remaining = MathUtils.clamp(5 - GameSettings.getDailyCount("watch_ad_get_coins"), 0, 5);
            ((Label) this.ui.numLabel).setText(remaining);
            // With watches left, an ad that is ready shows the reminder and the watch button;
            // otherwise only the no-ad button shows.
            if (remaining > 0) {
                if (!AdController.isReady()) {
                    ((IconTextImageButton) this.ui.noAdButton).setVisible(true);
                } else {
                    ((Image) this.ui.reminderImage).setVisible(true);
                    ((IconTextImageButton) this.ui.watchAdButton).setVisible(true);
                }
            } else {
                // With none left, the count group is hidden and scheduleRefresh queues another
                // delayed ActionTask.
                this.ui.timesGroup.setVisible(false);
                ShopScreen.this.scheduleRefresh();
            }

        }
    }

    /**
     * Cash version of FreeCoinLine. It uses the "watch_ad_get_cash" counter and shows
     * freeCash.count converted by ButtonSound.convertCash.
     */
    public final class FreeCashLine extends BaseGroup {
        public final long cashCount;
        public final FreeCashLineViews ui;
        public final ShopScreen shop = ShopScreen.this;

        public FreeCashLine() {
            this.cashCount = ButtonSound.convertCash(BuyCashType.freeCash.count);
            GroupCopier.copyGroup(this, "freeCashLine");
            this.ui = new FreeCashLineViews();
            this.ui.bindViews(this);
            this.ui.coinsLabel.setText("x " + NumberFormatter.abbreviate(7, this.cashCount));
            this.ui.watchAdButton.addListener(new WatchAdCashListener(this));
        }

        @Override
        public final void act(float delta) {
            super.act(delta);
            this.ui.reminderImage.setVisible(false);
            this.ui.watchAdButton.setVisible(false);
            this.ui.noAdButton.setVisible(false);
            int remaining = MathUtils.clamp(5 - GameSettings.getDailyCount("watch_ad_get_cash"), 0, 5);
            this.ui.numLabel.setText(remaining);
            if (remaining > 0) {
                if (!AdController.isReady()) {
                    this.ui.noAdButton.setVisible(true);
                } else {
                    this.ui.watchAdButton.setVisible(true);
                    this.ui.reminderImage.setVisible(true);
                }
            } else {
                this.ui.timesGroup.setVisible(false);
                ShopScreen.this.scheduleRefresh();
            }

        }
    }

    /**
     * Cash offer row. The price text is type.price as a plain string, with no store lookup and no
     * "$". The tag comes from popular or best, and popular wins when both are set.
     */
    public final class BuyCashLine extends BaseGroup {
        public final BuyCashType cash;
        public final long cashAmount;
        public final ShopScreen shop = ShopScreen.this;
        public final CurrencyLineViews ui;

        public BuyCashLine(BuyCashType type) {
            this.cash = type;
            String imageName = type.imageName;
            this.cashAmount = ButtonSound.convertCash(type.count);
            String priceText = "" + type.price;
            GroupCopier.copyGroup(this, "buyCashLine");
            this.ui = new CurrencyLineViews();
            this.ui.bindViews(this);
            this.ui.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(imageName));
            this.ui.coinsLabel.setText("x " + NumberFormatter.abbreviate(7, this.cashAmount));
            this.ui.buyButton.setText(priceText);
            if (type.popular) {
                this.ui.tagGroup.setVisible(true);
                this.ui.tagLabel.setText(LocalizedStrings.get("vstring/label_most_popular"));
            } else if (type.best) {
                this.ui.tagGroup.setVisible(true);
                this.ui.tagLabel.setText(LocalizedStrings.get("vstring/label_best_deal"));
            } else {
                this.ui.tagGroup.setVisible(false);
            }

            this.ui.buyButton.addListener(new BuyCashClickListener(this));
        }
    }

    /**
     * Remove-ads row priced from BuyCoinType.removeAd. RemoveAdClickListener starts the purchase
     * when its button is clicked.
     */
    public final class RemoveAdLine extends BaseGroup {
        public final BuyPanel ui;
        public final ShopScreen shop = ShopScreen.this;

        public RemoveAdLine() {
            BuyCoinType removeAd = BuyCoinType.removeAd;
            String priceText = AppUtils.storePrice(removeAd.produceId, "$" + removeAd.price);
            GroupCopier.copyGroup(this, "removeAdLine");
            this.ui = new BuyPanel();
            this.ui.button = (TextImageButton) this.findActor("buy");
            this.ui.button.setText(priceText);
            this.ui.button.addListener(new RemoveAdClickListener(this));
        }
    }
}
