/*
 * Shows the VIP subscription offer with weekly, monthly and yearly options, plus privacy, terms,
 * restore and manage-subscription links. initProperties must run before initUI, because initUI
 * writes the three prices into the labels and the description. postProcessUI then aligns the
 * panels to the stage and fits the scrolling description between the bottom and button groups. The
 * constructor hides the ad banner, and hide restores it. Each buy option goes through buy2, which
 * locks touch and starts a subscription purchase.
 */
package app.booster;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.daily.AdController;
import app.daily.VipManager;
import app.context.GameSettings;
import app.media.ActorUtils;
import app.media.ConfigHolder;
import app.media.LogUtil;
import app.pass.PassRewardDispatcher;
import app.rank.model.GameUser;
import app.rank.view.CoinPanel;
import app.barcode.aztec.GameUtils;
import app.resources.LocalizedStrings;

public final class BuyVipDialog
  extends EUIDialog
{
  /**
   * Actor references filled by initUI and read by postProcessUI and bindListeners.
   */
  public CoinPanel vipViews;
  public GameUser userData;
  /**
   * Store price strings from initProperties, used in initUI's labels and description.
   */
  public String weeklyPrice;
  public String monthlyPrice;
  public String yearlyPrice;
  /**
   * Scrolls descContent inside descGroup; postProcessUI resizes it after layout.
   */
  public ScrollPane descScrollPane;
  public Group descContent;
  /**
   * Whether the banner background was shown when the dialog opened; hide uses it to decide the
   * banner's visibility.
   */
  public boolean bannerBgShown = false;
  
  /**
   * With this flag false, initUI hides the month/year group and moves the week group down by 50.
   */
  public final boolean trialEnabled = false;
  
  /**
   * The banner state is captured before the banner is hidden, so hide can put it back.
   */
  public BuyVipDialog(int paramInt)
  {
    super(true, false);
    this.bannerBgShown = GameHolder.get().isShowBannerBg();
    AdController.setBannerVisible(false);
  }
  
  public BuyVipDialog()
  {
    this(0);
  }
  
  /**
   * Locks touch and starts a purchase whose first argument is true, unlike the other purchase
   * calls in this package. TaskRunnable(0, dialog) runs on success, and setCanTouchTrueRunnable is
   * the other callback that restores touch.
   */
  public static void buy2(BuyVipDialog paramBuyVipDialog, BuyCoinType paramBuyCoinType)
  {
    LogUtil.logDebug("buy() - type=" + paramBuyCoinType);
    Runnable localBuyVipCallback = new TaskRunnable(0, paramBuyVipDialog);
    paramBuyVipDialog.setCanTouch(false);
    PassRewardDispatcher.purchase(true, paramBuyCoinType.produceId, localBuyVipCallback, paramBuyVipDialog.setCanTouchTrueRunnable);
  }
  
  public static Runnable getCloseCallback(BuyVipDialog paramBuyVipDialog)
  {
    return paramBuyVipDialog.closeCallback;
  }
  
  @Override
  public final String getPageConfigPath()
  {
    return "ui/dialog/buy/buy_vip_dialog.xml";
  }
  
  @Override
  public final void initUI()
  {
    // A fresh CoinPanel is built on every initUI call, so the references always point at this
    // page's actors.
    vipViews = new CoinPanel();
    
    vipViews.labelA = ((Label)findActor("privacyPolicy"));
    vipViews.labelB = ((Label)findActor("termsOfUse"));
    vipViews.buttonA = ((TextImageButton)findActor("month"));
    vipViews.buttonB = ((TextImageButton)findActor("year"));
    vipViews.label = ((Label)findActor("descLabel"));
    vipViews.groupA = ((Group)findActor("bottomGroup"));
    vipViews.groupB = ((Group)findActor("buttonGroup"));
    vipViews.groupC = ((Group)findActor("descGroup"));
    Group localGroup1 = (Group)findActor("infoGroup");
    Group localGroup2 = (Group)findActor("manageGroup");
    Group localGroup3 = (Group)findActor("manageSubsGroup");
    Group localGroup4 = (Group)findActor("monthGroup");
    vipViews.groupD = ((Group)findActor("monthYearGroup"));
    Group localGroup5 = (Group)findActor("restoreGroup");
    vipViews.groupE = ((Group)findActor("resultGroup"));
    vipViews.groupF = ((Group)findActor("weekGroup"));
    Group localGroup6 = (Group)findActor("yearGroup");
    vipViews.imageA = ((Image)findActor("descBg"));
    vipViews.imageB = ((Image)findActor("week"));
    ImageButton localImageButton = (ImageButton)findActor("close");
    Label localLabel1 = (Label)findActor("infoLabel");
    vipViews.labelC = ((Label)findActor("lb_removeAd"));
    vipViews.labelD = ((Label)findActor("manageSubs"));
    vipViews.labelE = ((Label)findActor("restorePurchases"));
    vipViews.labelF = ((Label)findActor("weekInfoLabel"));
    // Markup is switched on in the font data of the label's style font, which affects every label
    // sharing that font.
    vipViews.labelC.getStyle().font.getData().markupEnabled = true;
    
    vipViews.labelF.setText(LocalizedStrings.format2("vvip/vip_free_trial", weeklyPrice));
    vipViews.buttonA.setText(monthlyPrice + "/" + LocalizedStrings.get("vvip/vip_1_month"));
    vipViews.buttonB.setText(yearlyPrice + "/" + LocalizedStrings.get("vvip/vip_1_year"));
    // "{0}" becomes the weekly price and "{3}" the store name, "iTunes" on iOS and "Google"
    // elsewhere.
    String str = ConfigHolder.getInstance().getProperty("sub_description");
    str = str.replace("{0}", weeklyPrice);
    str = str.replace("{3}", LorroLix.platform == LorroLix.Platform.ios ? "iTunes" : "Google");
    vipViews.label.setText(str);
    // The extra 20 leaves vertical margin around the description text.
    vipViews.label.setHeight(vipViews.label.getPrefHeight() + 20.0F);
    if (!trialEnabled) {
      vipViews.groupD.setVisible(false);
      vipViews.groupF.moveBy(0.0F, -50.0F);
    }
    // With a VIP flag of 1 the buy buttons are hidden and the result group is shown instead.
    if (VipManager.getInstance().getVipFlag() == 1)
    {
      vipViews.groupB.setVisible(false);
      vipViews.groupE.setVisible(true);
    }
    // The label goes into its own group so the scroll pane has a content actor whose size follows
    // the label.
    descContent = new Group();
    descContent.setSize(vipViews.label.getWidth(), vipViews.label.getHeight());
    descContent.addActor(vipViews.label);
    vipViews.label.setPosition(descContent.getWidth() / 2.0F, descContent.getHeight() / 2.0F, Align.center);
    
    ScrollPane.ScrollPaneStyle localScrollPaneStyle = new ScrollPane.ScrollPaneStyle();
    localScrollPaneStyle.vScroll = AssetCache.getInstance().textureCache.getDrawable("core/scrollBg");
    localScrollPaneStyle.vScrollKnob = AssetCache.getInstance().textureCache.getDrawable("core/scrollKnob");
    descScrollPane = new ScrollPane(descContent, localScrollPaneStyle);
    descScrollPane.setFadeScrollBars(false);
    // Horizontal scrolling is disabled, leaving vertical scrolling only.
    descScrollPane.setScrollingDisabled(true, false);
    // Overscroll is allowed vertically only; setupOverscroll sets a distance of 30 with speeds
    // from 30 to 200.
    descScrollPane.setOverscroll(false, true);
    descScrollPane.setupOverscroll(30.0F, 30.0F, 200.0F);
    descScrollPane.setSize(vipViews.groupC.getWidth(), vipViews.groupC.getHeight());
    vipViews.groupC.addActor(descScrollPane);
  }
  
  @Override
  public final void initProperties()
  {
    userData = GameSettings.getInstance().settings;
    
    BuyCoinType localBuyCoinType = BuyCoinType.weekly;
    weeklyPrice = AppUtils.storePrice(localBuyCoinType.produceId, "$" + localBuyCoinType.price);
    localBuyCoinType = BuyCoinType.monthly;
    monthlyPrice = AppUtils.storePrice(localBuyCoinType.produceId, "$" + localBuyCoinType.price);
    localBuyCoinType = BuyCoinType.yearly;
    yearlyPrice = AppUtils.storePrice(localBuyCoinType.produceId, "$" + localBuyCoinType.price);
  }
  
  /**
   * Runs after the stage exists; align 18 is top-right (2 plus 16) and align 4 is bottom, in
   * libGDX Align values.
   */
  @Override
  public final void postProcessUI()
  {
    ActorUtils.alignToStage(close, getStage(), 18);
    ActorUtils.alignToStage(vipViews.groupA, getStage(), 4);
    
    // The description panel fills the gap from the bottom group's top to the button group's base:
    // a top at 300 and a button group at 900 give a height of 600.
    vipViews.groupC.setY(vipViews.groupA.getY(Align.top));
    vipViews.groupC.setHeight(vipViews.groupB.getY() - vipViews.groupC.getY());
    vipViews.imageA.setHeight(vipViews.groupC.getHeight());
    descScrollPane.setHeight(vipViews.groupC.getHeight());
    // A description shorter than the panel fills it but for the layout's 20 margin, so its top
    // alignment sets it at the panel's top (the pane grows its content group, which would leave
    // the label at the bottom); the pane widens the group by 40, the label keeps 20 each side.
    vipViews.label.setHeight(Math.max(vipViews.label.getHeight(), descScrollPane.getHeight() - 20));
    // The content group follows the label's new height so the pane scrolls over exactly the label.
    descContent.setHeight(vipViews.label.getHeight());
    vipViews.label.setPosition(20, 0);
  }
  
  @Override
  public final void bindListeners()
  {
    // Each buy option calls buy2 with its own product: the week image takes weekly, buttonA
    // monthly and buttonB yearly.
    vipViews.imageB.addListener(new ClickListener()
    {
      @Override
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        BuyVipDialog.buy2(BuyVipDialog.this, BuyCoinType.weekly);
      }
    });
    vipViews.buttonA.addListener(new ClickListener()
    {
      @Override
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        BuyVipDialog.buy2(BuyVipDialog.this, BuyCoinType.monthly);
      }
    });
    vipViews.buttonB.addListener(new ClickListener()
    {
      @Override
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        BuyVipDialog.buy2(BuyVipDialog.this, BuyCoinType.yearly);
      }
    });
    vipViews.labelB.addListener(new ClickListener()
    {
      @Override
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        String str = ConfigHolder.getInstance().getProperty("terms_of_use_url");
        // The link opens only when a non-empty URL is configured.
        if (AppUtils.isNotEmpty(str)) {
          Gdx.net.openURI(str);
        }
      }
    });
    vipViews.labelA.addListener(new ClickListener()
    {
      @Override
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        String str = ConfigHolder.getInstance().getProperty("privacy_policy_url");
        if (AppUtils.isNotEmpty(str)) {
          Gdx.net.openURI(str);
        }
      }
    });
    vipViews.labelE.addListener(new ClickListener()
    {
      @Override
      public void clicked(InputEvent paramAnonymousInputEvent, float paramAnonymousFloat1, float paramAnonymousFloat2)
      {
        ButtonSound.play();
        
        // The dialog ignores touches for one second, then shows the success message and accepts
        // touches again.
        BuyVipDialog.this.setTouchable(Touchable.disabled);
        BuyVipDialog.this.addAction(
          Actions.delay(1.0F, Actions.run(new Runnable()
          {
            @Override
            public void run()
            {
              GameUtils.showMessageDialog(LocalizedStrings.get("vstring/msg_oper_succeed"));
              BuyVipDialog.this.setTouchable(Touchable.enabled);
            }
          })));
      }
    });
    vipViews.labelD.addListener(new ManageSubsClickListener());
  }
  
  @Override
  public final void hide(Runnable paramRunnable)
  {
    // If the banner is already showing it is set hidden; otherwise it returns to the state
    // recorded at construction.
    AdController.setBannerVisible(AdController.isBannerShown() ? false : bannerBgShown);
    super.hide(paramRunnable);
  }
  
  @Override
  public final void bindCommonListeners()
  {
    // Close plays the button sound and hides with the dialog's close callback.
    bindClickListener(close, new Runnable()
    {
      @Override
      public void run()
      {
        ButtonSound.play();
        BuyVipDialog.this.hide(BuyVipDialog.getCloseCallback(BuyVipDialog.this));
      }
    });
  }
}
