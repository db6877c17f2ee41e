/*
 * Drives a leaderboard screen with three categories (star, PK, dash) crossed with a weekly and an
 * all-time period, giving six separate paged lists, each with its own scroll pane, table, counters
 * and pinned row for the current user. The show methods pick one list, hide the rest and, when it
 * is empty or stale, request page 1. The load methods send the request and set one shared loading
 * flag, and the matching Callback and Runnable classes convert the reply and append rows on the
 * render thread before clearing it. act polls the visible pane each frame and requests the next
 * page at the bottom. Inner row classes build each line from a layout group; a looping action
 * counts down to the weekly reset.
 */
package app.shop;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.daily.HeadImageHelper;
import app.daily.WeeklyRewards;
import app.dialog.WeeklyRewardInfoDialog;
import app.geometry.DelegateHolder;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.media.LogUtil;
import app.media.NumberFormatter;
import app.media.TimeFormatter;
import app.listener.MenuClickListener;
import app.model.RewardItem2;
import app.param.AppHelper;
import app.rank.model.GameUser;
import app.rank.model.PlayerProfile;
import app.rank.tab.RankHistoryTabButton;
import app.rank.tab.RankTabButton;
import app.rank.tab.RankTimeTabButton;
import app.rank.view.LeaderboardLineViews;
import app.rank.view.RankPageViews;
import app.resources.LocalizedStrings;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.TimeInfo;
import cn.lorrolix.restful.entity.WeeklyInfo;
import cn.lorrolix.restful.entity.WeeklyRankUser;
import cn.lorrolix.ui.actors.TabPanel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.api.ApiConfig;
import app.api.Callback;

import app.widget.CountdownView;
import app.time.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RankPage extends BasePanel {
  /**
   * Rank given to the me rows when built; LeaderboardRow shows "?" for any rank of 0 or below.
   */
  public static final int UNSET = 0;
  /**
   * Each of the six lists has one field in each group below; the load time records when page 1 was
   * last requested and feeds needsReload.
   */
  public long pkLoadTime;
  public long dashLoadTime;
  /**
   * Next page number to request, starting at 1; each runnable increments it after appending a page
   * and each reload resets it.
   */
  public int weeklyStarPage;
  public int starPage;
  public int weeklyPkPage;
  public int pkPage;
  public int weeklyDashPage;
  public int dashPage;
  /**
   * Rows converted by a callback and waiting for its runnable, which sets the field back to null
   * once the rows are added.
   */
  public ArrayList weeklyStarList;
  public ArrayList starList;
  public ArrayList weeklyPkList;
  public ArrayList pkList;
  public ArrayList weeklyDashList;
  public ArrayList dashList;
  public long starLoadTime;
  public long weeklyStarLoadTime;
  public long weeklyPkLoadTime;
  public long weeklyDashLoadTime;
  /**
   * Rows appended so far; 0 means nothing is shown, which forces a reload and lets an empty first
   * reply show the no-data group.
   */
  public int weeklyStarCount;
  public int starCount;
  public int weeklyPkCount;
  public int pkCount;
  public int weeklyDashCount;
  public int dashCount;
  /**
   * Whether act may fetch another page; each runnable recomputes it after a page arrives.
   */
  public boolean weeklyStarHasNext;
  public boolean starHasNext;
  public boolean weeklyPkHasNext;
  public boolean pkHasNext;
  public boolean weeklyDashHasNext;
  public boolean dashHasNext;
  /**
   * Rows per request, 50 after initProperties; the runnables also use it to number rows across
   * pages.
   */
  public int weeklyStarPageSize;
  public int starPageSize;
  public int weeklyPkPageSize;
  public int pkPageSize;
  public int weeklyDashPageSize;
  public int dashPageSize;
  /**
   * One flag for all six lists: while a request is in flight no load or reload of any list starts,
   * and only the runnables clear it.
   */
  public boolean loading;
  public ScrollPane weeklyStarPane;
  public ScrollPane starPane;
  public ScrollPane weeklyPkPane;
  public ScrollPane pkPane;
  public ScrollPane weeklyDashPane;
  public ScrollPane dashPane;
  /**
   * Pinned rows for the current user, all stacked in myInfoGroup; hideAll, the show methods and
   * the runnables toggle their visibility.
   */
  public WeeklyStarMeRow weeklyStarMeRow;
  public StarMeRow starMeRow;
  public WeeklyPkMeRow weeklyPkMeRow;
  public PkMeRow pkMeRow;
  public WeeklyDashMeRow weeklyDashMeRow;
  public DashMeRow dashMeRow;
  /**
   * Category code: 1 star, 2 PK, 3 dash; show and needsReload treat any other value as dash.
   */
  public int mainTab;
  /**
   * Period code: 1 weekly; the show methods set 2 for all time, and the branches here treat
   * anything but 1 as all time.
   */
  public int subTab;
  public GameUser user;
  /**
   * Created with the page so it exists before bindUI fills it with looked-up actors.
   */
  public RankPageViews ui = new RankPageViews();
  public TabPanel mainTabGroup;
  public RankTabButton starTab;
  public RankTabButton pkTab;
  public RankTabButton dashTab;
  public TabPanel subTabGroup;
  public RankTimeTabButton weeklyTab;
  public RankHistoryTabButton allTimeTab;
  /**
   * Server time and next weekly reset read by ResetCountdownAction; while it is null the countdown
   * does nothing.
   */
  public TimeInfo timeInfo;
  public Table weeklyStarTable;
  public Table starTable;
  public Table weeklyPkTable;
  public Table pkTable;
  public Table weeklyDashTable;
  public Table dashTable;

  public RankPage(VScreen screen) {
    super(screen);
  }

  @Override
  public final void bindUI() {
    // Copies the actor tree from the layout file; every findActor below depends on the names
    // defined there, and a missing name leaves its field null.
    GroupCopier.copyGroupFromSource(this, "ui/page/rank_page.xml");
    RankPageViews out = ui;
    out.bottomGroup = (Group) this.findActor("bottomGroup");
    out.centerGroup = (Group) this.findActor("centerGroup");
    out.contentGroup = (Group) this.findActor("contentGroup");
    out.myInfoGroup = (Group) this.findActor("myInfoGroup");
    Group networkErrorGroup = (Group) this.findActor("networkErrorGroup");
    out.noDataGroup = (Group) this.findActor("noDataGroup");
    out.subTabGroup = (Group) this.findActor("subTabGroup");
    out.tabGroup = (Group) this.findActor("tabGroup");
    out.topGroup = (Group) this.findActor("topGroup");
    Image bgImage = (Image) this.findActor("bg");
    // Spinner shown by every load method and hidden again by the callbacks and runnables.
    out.loadingImage = (Image) this.findActor("loading");
    out.giftbox = (ImageButton) this.findActor("giftbox");
    out.retryButton = (TextImageButton) this.findActor("retry");
    out.titleLabel = (Label) this.findActor("titleLabel");
  }

  @Override
  public final void bindListeners() {
    // A category tab keeps the current period: subTab 1 opens that category's weekly list,
    // anything else its all-time list.
    starTab.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        if (subTab == 1) {
          showWeeklyStar();
        } else {
          showStar();
        }
      }
    });
    pkTab.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        if (subTab == 1) {
          showWeeklyPk();
        } else {
          showPk();
        }
      }
    });
    dashTab.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        if (subTab == 1) {
          showWeeklyDash();
        } else {
          showDash();
        }
      }
    });
    weeklyTab.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        GameUtils.putSettingBool("_new_features_rank", true, true);
        // the "new" marker stays only while the feature has not been seen
        boolean showNewTag = !GameUtils.getSettingBool("_new_features_rank", false);
        ((Image) weeklyTab.views.tag).setVisible(showNewTag);
        // A period tab keeps the current category; a mainTab outside 1 to 3 leaves the view
        // unchanged.
        if (mainTab == 1) {
          showWeeklyStar();
        } else if (mainTab == 2) {
          showWeeklyPk();
        } else if (mainTab == 3) {
          showWeeklyDash();
        }

      }
    });
    allTimeTab.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        if (mainTab == 1) {
          showStar();
        } else if (mainTab == 2) {
          showPk();
        } else if (mainTab == 3) {
          showDash();
        }

      }
    });
    // Retry reopens the current list; it refetches only when no load is running and needsReload
    // reports the list empty or stale.
    ui.retryButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        if (mainTab == 1) {
          if (subTab == 1) {
            showWeeklyStar();
          } else {
            showStar();
          }
        } else if (mainTab == 2) {
          if (subTab == 1) {
            showWeeklyPk();
          } else {
            showPk();
          }
        } else if (mainTab == 3) {
          if (subTab == 1) {
            showWeeklyDash();
          } else {
            showDash();
          }
        }

      }
    });
    ui.giftbox.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        // Reward table for the current list: weekly star, weekly PK, or dash rewards for either
        // period; all-time star and PK leave ranks null.
        ArrayList ranks = null;
        if (mainTab == 1 && subTab == 1) {
          ranks = WeeklyRewards.getInstance().starRewards;
        } else if (mainTab == 2 && subTab == 1) {
          ranks = WeeklyRewards.getInstance().pkRewards;
        } else if (mainTab == 3) {
          ranks = WeeklyRewards.getInstance().dashRewards;
        }
        // Seven row colour strings are passed, matching the 7 given to the content holder, and
        // build is called only after every field is set.
        WeeklyRewardInfoDialog dialog = new WeeklyRewardInfoDialog(true);
        dialog.contentViews = new DelegateHolder(7, (byte) 0);
        dialog.rowColors = new String[]{"8,213,101,1", "255,214,62,1", "61,173,255,1",
            "255,58,234,1", "154,60,255,1", "255,128,59,1",
            "60,115,255,1"};
        dialog.ranks = ranks;
        dialog.build();
      }
    });
  }

  /**
   * Resets every list to page 1 with no rows and page size 50, and caches the user profile; initUI
   * reads user for the me rows, so this must run before it.
   */
  @Override
  public final void initProperties() {
    weeklyStarPage = 1;
    weeklyStarCount = 0;
    starPage = 1;
    starCount = 0;
    weeklyPkPage = 1;
    weeklyPkCount = 0;
    pkPage = 1;
    pkCount = 0;
    weeklyDashPage = 1;
    weeklyDashCount = 0;
    dashPage = 1;
    dashCount = 0;
    // Nothing else sets the page sizes; at 0 every list asked the server for no rows.
    weeklyStarPageSize = starPageSize = weeklyPkPageSize = pkPageSize = weeklyDashPageSize = dashPageSize = 50;
    loading = false;
    user = GameSettings.getInstance().settings;
  }

  @Override
  public final void initUI() {
    // Builds actors into the groups bindUI looked up, so bindUI must have run; bindListeners in
    // turn needs the tabs created here.
    starTab = new RankTabButton(1);
    pkTab = new RankTabButton(2);
    dashTab = new RankTabButton(3);
    mainTabGroup = new TabPanel(starTab, pkTab, dashTab);
    mainTabGroup.spacing = 30F;
    mainTabGroup.layout();
    ui.tabGroup.addActor(mainTabGroup);
    ActorUtils.centerInParent(mainTabGroup);
    weeklyTab = new RankTimeTabButton();
    allTimeTab = new RankHistoryTabButton();
    subTabGroup = new TabPanel(weeklyTab, allTimeTab);
    subTabGroup.spacing = 15F;
    subTabGroup.layout();
    ui.subTabGroup.addActor(subTabGroup);
    ActorUtils.centerInParent(subTabGroup);
    // Each list gets a table inside a scroll pane with horizontal scrolling disabled;
    // setCancelTouchFocus(false) keeps the rows' touch focus when a drag starts scrolling.
    weeklyStarTable = new Table();
    weeklyStarPane = new ScrollPane(weeklyStarTable);
    weeklyStarPane.setScrollingDisabled(true, false);
    weeklyStarPane.setCancelTouchFocus(false);
    ui.contentGroup.addActor(weeklyStarPane);
    starTable = new Table();
    starPane = new ScrollPane(starTable);
    starPane.setScrollingDisabled(true, false);
    starPane.setCancelTouchFocus(false);
    ui.contentGroup.addActor(starPane);
    weeklyPkTable = new Table();
    weeklyPkPane = new ScrollPane(weeklyPkTable);
    weeklyPkPane.setScrollingDisabled(true, false);
    weeklyPkPane.setCancelTouchFocus(false);
    ui.contentGroup.addActor(weeklyPkPane);
    pkTable = new Table();
    pkPane = new ScrollPane(pkTable);
    pkPane.setScrollingDisabled(true, false);
    pkPane.setCancelTouchFocus(false);
    ui.contentGroup.addActor(pkPane);
    weeklyDashTable = new Table();
    weeklyDashPane = new ScrollPane(weeklyDashTable);
    weeklyDashPane.setScrollingDisabled(true, false);
    weeklyDashPane.setCancelTouchFocus(false);
    ui.contentGroup.addActor(weeklyDashPane);
    dashTable = new Table();
    dashPane = new ScrollPane(dashTable);
    dashPane.setScrollingDisabled(true, false);
    dashPane.setCancelTouchFocus(false);
    ui.contentGroup.addActor(dashPane);
    // Me rows start at rank UNSET, so their label reads "?" until refreshMe fetches a position;
    // the code passed to toItem picks which score fills the level label.
    starMeRow = new StarMeRow(UNSET,
        toItem(user.toSocializeUser(), 1), this);
    ui.myInfoGroup.addActor(starMeRow);
    ActorUtils.centerInParent(starMeRow);
    pkMeRow = new PkMeRow(UNSET,
        toItem(user.toSocializeUser(), 2), this);
    ui.myInfoGroup.addActor(pkMeRow);
    ActorUtils.centerInParent(pkMeRow);
    dashMeRow = new DashMeRow(UNSET,
        toItem(user.toSocializeUser(), 3), this);
    ui.myInfoGroup.addActor(dashMeRow);
    ActorUtils.centerInParent(dashMeRow);
    // Weekly me rows start with the all-time score from toItem in their level label;
    // refreshWeeklyStarRow replaces it with the weekly gain once weekly info arrives.
    weeklyStarMeRow = new WeeklyStarMeRow(
        toItem(user.toSocializeUser(), 1));
    ui.myInfoGroup.addActor(weeklyStarMeRow);
    ActorUtils.centerInParent(weeklyStarMeRow);
    weeklyPkMeRow = new WeeklyPkMeRow(
        toItem(user.toSocializeUser(), 2));
    ui.myInfoGroup.addActor(weeklyPkMeRow);
    ActorUtils.centerInParent(weeklyPkMeRow);
    weeklyDashMeRow = new WeeklyDashMeRow(
        toItem(user.toSocializeUser(), 3));
    ui.myInfoGroup.addActor(weeklyDashMeRow);
    ActorUtils.centerInParent(weeklyDashMeRow);
    // Starts the per-second weekly reset countdown on this page.
    addAction(new ResetCountdownAction());
  }

  @Override
  public final void show(Map<String, Object> data) {
    setVisible(true);
    // Defaults to weekly star; the data map may override either value with its "tab" and "subTab"
    // keys.
    mainTab = 1;
    subTab = 1;
    if (data != null && data.containsKey("tab")) {
      mainTab = AppHelper.getIntOrDefault("tab", data, 1);
    }

    if (data != null && data.containsKey("subTab")) {
      subTab = AppHelper.getIntOrDefault("subTab", data, 1);
    }

    // A tab other than 1 or 2 opens dash, and a subTab other than 1 opens the all-time list.
    if (mainTab == 1) {
      starTab.select();
      if (subTab == 1) {
        weeklyTab.select();
        showWeeklyStar();
      } else {
        allTimeTab.select();
        showStar();
      }
    } else if (mainTab == 2) {
      pkTab.select();
      if (subTab == 1) {
        weeklyTab.select();
        showWeeklyPk();
      } else {
        allTimeTab.select();
        showPk();
      }
    } else {
      dashTab.select();
      if (subTab == 1) {
        weeklyTab.select();
        showWeeklyDash();
      } else {
        allTimeTab.select();
        showDash();
      }
    }

    // Time info is requested on every show; until timeInfo is set the countdown stays idle.
    ApiConfig.weeklyService.getTimeInfo(new TimeInfoCallback(this));
  }

  /**
   * Shows the weekly star list. mainTab and subTab are set before needsReload reads the fields
   * they select. A reload clears the table, count, pending list and page, requests page 1 and
   * stamps the load time at request time. While another load runs the reload is skipped and the
   * previous rows stay.
   */
  public final void showWeeklyStar() {
    hideAll();
    ui.titleLabel.setText(
        LocalizedStrings.get("vstring/title_star_rank"));
    weeklyStarPane.setVisible(true);
    ui.giftbox.setVisible(true);
    mainTab = 1;
    subTab = 1;
    if (!this.loading && this.needsReload(mainTab, subTab)) {
      LogUtil.logDebug("reloadWeeklyStar");
      this.weeklyStarTable.clear();
      this.weeklyStarCount = 0;
      this.weeklyStarList = null;
      this.weeklyStarPage = 1;
      this.loadWeeklyStarPage(this.weeklyStarPage,
          this.weeklyStarPageSize);
      this.weeklyStarLoadTime = TimeUtil.now();
      this.weeklyStarMeRow.refreshMe();
    }

    // Just after a reload the count is 0, so the me row stays hidden until WeeklyStarRunnable
    // shows it.
    if (weeklyStarCount == 0) {
      weeklyStarMeRow.setVisible(false);
    } else {
      weeklyStarMeRow.setVisible(true);
    }

    refreshSubTabs();
  }

  /**
   * Same flow as showWeeklyStar for the all-time star list, except that the reward giftbox stays
   * hidden.
   */
  public final void showStar() {
    this.hideAll();
    ui.titleLabel
        .setText(LocalizedStrings.get("vstring/title_star_rank"));
    this.starPane.setVisible(true);
    this.mainTab = 1;
    this.subTab = 2;
    if (!this.loading && this.needsReload(this.mainTab, this.subTab)) {
      LogUtil.logDebug("reloadStar");
      this.starTable.clear();
      this.starCount = 0;
      this.starList = null;
      this.starPage = 1;
      this.loadStarPage(this.starPage, this.starPageSize);
      this.starLoadTime = TimeUtil.now();
      this.starMeRow.refreshMe();
    }

    if (this.starCount == 0) {
      this.starMeRow.setVisible(false);
    } else {
      this.starMeRow.setVisible(true);
    }

    this.refreshSubTabs();
  }

  /**
   * Weekly PK list, with the reward giftbox shown; reloads only when idle and the list is empty or
   * older than needsReload allows.
   */
  public final void showWeeklyPk() {
    this.hideAll();
    ui.titleLabel.setText(LocalizedStrings.get("vstring/title_pk_rank"));
    this.weeklyPkPane.setVisible(true);
    ui.giftbox.setVisible(true);
    this.mainTab = 2;
    this.subTab = 1;
    if (!this.loading && this.needsReload(this.mainTab, this.subTab)) {
      LogUtil.logDebug("reloadWeeklyPK");
      this.weeklyPkTable.clear();
      this.weeklyPkCount = 0;
      this.weeklyPkList = null;
      this.weeklyPkPage = 1;
      this.loadWeeklyPkPage(this.weeklyPkPage, this.weeklyPkPageSize);
      this.weeklyPkLoadTime = TimeUtil.now();
      this.weeklyPkMeRow.refreshMe();
    }

    if (this.weeklyPkCount == 0) {
      this.weeklyPkMeRow.setVisible(false);
    } else {
      this.weeklyPkMeRow.setVisible(true);
    }

    this.refreshSubTabs();
  }

  /**
   * All-time PK list; the me row becomes visible here only if rows were already loaded.
   */
  public final void showPk() {
    this.hideAll();
    this.ui.titleLabel
        .setText(LocalizedStrings.get("vstring/title_pk_rank"));
    this.pkPane.setVisible(true);
    this.mainTab = 2;
    this.subTab = 2;
    if (!this.loading && this.needsReload(this.mainTab, this.subTab)) {
      LogUtil.logDebug("reloadPK");
      this.pkTable.clear();
      this.pkCount = 0;
      this.pkList = null;
      this.pkPage = 1;
      this.loadPkPage(this.pkPage, this.pkPageSize);
      this.pkLoadTime = TimeUtil.now();
      this.pkMeRow.refreshMe();
    }

    if (this.pkCount == 0) {
      this.pkMeRow.setVisible(false);
    } else {
      this.pkMeRow.setVisible(true);
    }

    this.refreshSubTabs();
  }

  /**
   * Weekly dash list, with the giftbox shown; its rows carry dash rewards up to rank 200.
   */
  public final void showWeeklyDash() {
    this.hideAll();
    ui.titleLabel
        .setText(LocalizedStrings.get("vstring/title_dash_rank"));
    this.weeklyDashPane.setVisible(true);
    ui.giftbox.setVisible(true);
    this.mainTab = 3;
    this.subTab = 1;
    if (!this.loading && this.needsReload(this.mainTab, this.subTab)) {
      LogUtil.logDebug("reloadWeeklyDash");
      this.weeklyDashTable.clear();
      this.weeklyDashCount = 0;
      this.weeklyDashList = null;
      this.weeklyDashPage = 1;
      this.loadWeeklyDashPage(this.weeklyDashPage,
          this.weeklyDashPageSize);
      this.weeklyDashLoadTime = TimeUtil.now();
      this.weeklyDashMeRow.refreshMe();
    }

    if (this.weeklyDashCount == 0) {
      this.weeklyDashMeRow.setVisible(false);
    } else {
      this.weeklyDashMeRow.setVisible(true);
    }

    this.refreshSubTabs();
  }

  /**
   * All-time dash list; same reload rules as the other show methods, with no giftbox.
   */
  public final void showDash() {
    this.hideAll();
    this.ui.titleLabel
        .setText(LocalizedStrings.get("vstring/title_dash_rank"));
    this.dashPane.setVisible(true);
    this.mainTab = 3;
    this.subTab = 2;
    if (!this.loading && this.needsReload(this.mainTab, this.subTab)) {
      LogUtil.logDebug("reloadDash");
      this.dashTable.clear();
      this.dashCount = 0;
      this.dashList = null;
      this.dashPage = 1;
      this.loadDashPage(this.dashPage, this.dashPageSize);
      this.dashLoadTime = TimeUtil.now();
      this.dashMeRow.refreshMe();
    }

    if (this.dashCount == 0) {
      this.dashMeRow.setVisible(false);
    } else {
      this.dashMeRow.setVisible(true);
    }

    this.refreshSubTabs();
  }

  // reload when the list is empty or older than two minutes
  public final boolean needsReload(int mainTab, int subTab) {
    // Selects the load time and row count of the list named by the two codes; a mainTab other than
    // 1 or 2 reads the dash fields.
    long lastLoadTime;
    int count;
    if (mainTab == 1) {
      if (subTab == 1) {
        lastLoadTime = this.weeklyStarLoadTime;
        count = this.weeklyStarCount;
      } else {
        lastLoadTime = this.starLoadTime;
        count = this.starCount;
      }
    } else if (mainTab == 2) {
      if (subTab == 1) {
        lastLoadTime = this.weeklyPkLoadTime;
        count = this.weeklyPkCount;
      } else {
        lastLoadTime = this.pkLoadTime;
        count = this.pkCount;
      }
    } else if (subTab == 1) {
      lastLoadTime = this.weeklyDashLoadTime;
      count = this.weeklyDashCount;
    } else {
      lastLoadTime = this.dashLoadTime;
      count = this.dashCount;
    }

    // A list filled 119000 ms ago is kept, one filled 120000 ms ago reloads, and a list with count
    // 0 always reloads whatever its time.
    long thinkTime = TimeUtil.now() - lastLoadTime;
    return thinkTime >= 120000L || count == 0;
  }

  public final void refreshSubTabs() {
    ActorUtils.centerInParent(subTabGroup);
  }

  @Override
  public final void postProcessUI() {
    RankPageViews panel = ui;
    ActorUtils.alignToStage(panel.topGroup, stage, 2);
    ActorUtils.alignToStage(panel.bottomGroup, stage, 4);
    // centerGroup fills the gap between bottomGroup's top edge and topGroup's y, contentGroup
    // takes that height minus myInfoGroup, and every pane fills contentGroup; with topGroup at y
    // 1100, bottom's top at 200 and a 120-high info group, the center is 900 high at y 200 and
    // each pane 780.
    panel.centerGroup.setHeight(panel.topGroup.getY() - panel.bottomGroup.getY(Align.top));
    panel.centerGroup.setY(panel.bottomGroup.getY(Align.top));
    panel.contentGroup
        .setHeight(panel.centerGroup.getHeight() - panel.myInfoGroup.getHeight());
    weeklyStarPane
        .setSize(panel.contentGroup.getWidth(), panel.contentGroup.getHeight());
    starPane.setSize(panel.contentGroup.getWidth(), panel.contentGroup.getHeight());
    weeklyPkPane.setSize(panel.contentGroup.getWidth(), panel.contentGroup.getHeight());
    pkPane.setSize(panel.contentGroup.getWidth(), panel.contentGroup.getHeight());
    weeklyDashPane
        .setSize(panel.contentGroup.getWidth(), panel.contentGroup.getHeight());
    dashPane.setSize(panel.contentGroup.getWidth(), panel.contentGroup.getHeight());
    ActorUtils.centerInParent(weeklyStarPane);
    ActorUtils.centerInParent(starPane);
    ActorUtils.centerInParent(weeklyPkPane);
    ActorUtils.centerInParent(pkPane);
    ActorUtils.centerInParent(weeklyDashPane);
    ActorUtils.centerInParent(dashPane);
  }

  /**
   * Converts server users into rows for one category code; null or empty data gives an empty list,
   * never null, which the runnables rely on when they call isEmpty. Each element is cast to
   * SocializeUser.
   */
  public static ArrayList toItems(RankPage page, List data, final int type) {
    ArrayList ret = new ArrayList();
    if (data != null && !data.isEmpty()) {
      Iterator iterator = data.iterator();

      while (iterator.hasNext()) {
        SocializeUser info = (SocializeUser) iterator.next();
        ret.add(toItem(info, type));
      }
    }

    return ret;
  }

  /**
   * Copies id into level, avatar and name, and puts the score of the given code into timestamp: 1
   * star, 2 PK score, 3 dash; any other code leaves timestamp unset.
   */
  public static PlayerProfile toItem(SocializeUser info, int type) {
    PlayerProfile item = new PlayerProfile();
    item.level = info.getId();
    item.avatar = info.getHeadPicFileName();
    item.name = info.getDisplayName();
    if (type == 1) {
      item.timestamp = (long) info.getStar();
    } else if (type == 2) {
      item.timestamp = (long) info.getPkScore();
    } else if (type == 3) {
      item.timestamp = (long) info.getDash();
    }

    return item;
  }

  /**
   * Weekly form of toItems: elements are WeeklyRankUser, id comes from getUserId and the shown
   * value is the week's gain; null or empty data gives an empty list.
   */
  public static ArrayList toWeeklyItems(RankPage page, List data) {
    ArrayList ret = new ArrayList();
    if (data != null && !data.isEmpty()) {
      Iterator iterator = data.iterator();

      while (iterator.hasNext()) {
        WeeklyRankUser info = (WeeklyRankUser) iterator.next();
        PlayerProfile item = new PlayerProfile();
        item.level = info.getUserId();
        item.avatar = info.getHeadPicFileName();
        item.name = info.getDisplayName();
        item.timestamp = (long) info.getGainNum();
        ret.add(item);
      }
    }

    return ret;
  }

  /**
   * Does nothing while any list is loading; otherwise claims the shared flag, shows the spinner
   * and asks the weekly service for category 1. The flag stays set until WeeklyStarRunnable runs.
   */
  public final void loadWeeklyStarPage(int pageNum, int pageSize) {
    if (!this.loading) {
      this.loading = true;
      ui.loadingImage.setVisible(true);
      LogUtil.logDebug("loadWeeklyStar() - pageNum=" + pageNum
          + ",pageSize=" + pageSize);
      ApiConfig.weeklyService.getWeeklyTopRank(1, pageNum, pageSize,
          new WeeklyStarCallback(this));
    }
  }

  /**
   * All-time requests go to the user service with the field name "star" and a flag that is true
   * only when the user's crack value equals 1.
   */
  public final void loadStarPage(int pageNum, int pageSize) {
    if (!this.loading) {
      this.loading = true;
      this.ui.loadingImage.setVisible(true);
      LogUtil.logDebug("loadStar() - pageNum=" + pageNum
          + ",pageSize=" + pageSize);
      boolean cracked = this.user.crack.value == 1;
      ApiConfig.userService.getUserTopRank(pageNum, pageSize, cracked, "star",
          new StarCallback(this));
    }
  }

  /**
   * Weekly category 2 request; WeeklyPkRunnable clears the loading flag once the page is added.
   */
  public final void loadWeeklyPkPage(int pageNum, int pageSize) {
    if (!this.loading) {
      this.loading = true;
      this.ui.loadingImage.setVisible(true);
      LogUtil.logDebug("loadWeeklyPK() - pageNum=" + pageNum
          + ",pageSize=" + pageSize);
      ApiConfig.weeklyService.getWeeklyTopRank(2, pageNum, pageSize,
          new WeeklyPkCallback(this));
    }
  }

  /**
   * All-time request with the field name "pkScore"; PkRunnable clears the loading flag.
   */
  public final void loadPkPage(int pageNum, int pageSize) {
    if (!this.loading) {
      this.loading = true;
      this.ui.loadingImage.setVisible(true);
      LogUtil.logDebug("loadPK() - pageNum=" + pageNum + ",pageSize="
          + pageSize);
      boolean cracked = this.user.crack.value == 1;
      ApiConfig.userService.getUserTopRank(pageNum, pageSize, cracked, "pkScore",
          new PkCallback(this));
    }
  }

  /**
   * Weekly category 3 request; WeeklyDashRunnable clears the loading flag.
   */
  public final void loadWeeklyDashPage(int pageNum, int pageSize) {
    if (!this.loading) {
      this.loading = true;
      this.ui.loadingImage.setVisible(true);
      LogUtil.logDebug("loadWeeklyDash() - pageNum=" + pageNum
          + ",pageSize=" + pageSize);
      ApiConfig.weeklyService.getWeeklyTopRank(3, pageNum, pageSize,
          new WeeklyDashCallback(this));
    }
  }

  /**
   * All-time request with the field name "dash"; DashRunnable clears the loading flag.
   */
  public final void loadDashPage(int pageNum, int pageSize) {
    if (!this.loading) {
      this.loading = true;
      ui.loadingImage.setVisible(true);
      LogUtil.logDebug("loadPK() - pageNum=" + pageNum + ",pageSize="
          + pageSize);
      boolean cracked = this.user.crack.value == 1;
      ApiConfig.userService.getUserTopRank(pageNum, pageSize, cracked, "dash",
          new DashCallback(this));
    }
  }

  /**
   * Hides every pane, every me row, the no-data group and the giftbox, so each show method starts
   * blank and reveals only its own parts.
   */
  public final void hideAll() {
    weeklyStarPane.setVisible(false);
    starPane.setVisible(false);
    weeklyPkPane.setVisible(false);
    pkPane.setVisible(false);
    weeklyDashPane.setVisible(false);
    dashPane.setVisible(false);
    starMeRow.setVisible(false);
    pkMeRow.setVisible(false);
    dashMeRow.setVisible(false);
    weeklyStarMeRow.setVisible(false);
    weeklyPkMeRow.setVisible(false);
    weeklyDashMeRow.setVisible(false);
    ui.noDataGroup.setVisible(false);
    ui.giftbox.setVisible(false);
  }

  // loads the next page once the visible list is scrolled to the bottom
  @Override
  public final void act(float delta) {
    // super.act runs the page's actions first, including the countdown, then the paging check
    // below.
    super.act(delta);
    // Only the pane for the current tabs is checked; a visual scroll of exactly 1.0 means it sits
    // at the bottom. The request reuses the page number the runnable already advanced, so after
    // two pages have arrived it asks for page 3.
    if (!this.loading) {
      if (this.weeklyStarPane.getVisualScrollPercentY() == 1.0F
          && this.mainTab == 1 && this.subTab == 1) {
        if (!this.loading && this.weeklyStarHasNext) {
          this.loadWeeklyStarPage(this.weeklyStarPage,
              this.weeklyStarPageSize);
        }
      } else if (this.starPane.getVisualScrollPercentY() == 1.0F
          && this.mainTab == 1 && this.subTab == 2) {
        if (!this.loading && this.starHasNext) {
          this.loadStarPage(this.starPage, this.starPageSize);
        }
      } else if (this.weeklyPkPane.getVisualScrollPercentY() == 1.0F
          && this.mainTab == 2 && this.subTab == 1) {
        if (!this.loading && this.weeklyPkHasNext) {
          this.loadWeeklyPkPage(this.weeklyPkPage, this.weeklyPkPageSize);
        }
      } else if (this.pkPane.getVisualScrollPercentY() == 1.0F
          && this.mainTab == 2 && this.subTab == 2) {
        if (!this.loading && this.pkHasNext) {
          this.loadPkPage(this.pkPage, this.pkPageSize);
        }
      } else if (this.weeklyDashPane.getVisualScrollPercentY() == 1.0F
          && this.mainTab == 3 && subTab == 1) {
        if (!this.loading && this.weeklyDashHasNext) {
          this.loadWeeklyDashPage(this.weeklyDashPage,
              this.weeklyDashPageSize);
        }
      } else if (this.dashPane.getVisualScrollPercentY() == 1.0F
          && this.mainTab == 3 && subTab == 2 && !this.loading
          && this.dashHasNext) {
        this.loadDashPage(this.dashPage, this.dashPageSize);
      }
    }

  }

  /**
   * Pinned row for the user's all-time star rank; fetchRank asks the user service for the position
   * by user id and getRankType, which subclasses change to "pkScore" or "dash".
   */
  public class StarMeRow extends MeRow {
    public StarMeRow(int no, PlayerProfile item, RankPage page) {
      super(item, page);
    }

    public String getRankType() {
      return "star";
    }

    @Override
    public final void fetchRank() {
      ApiConfig.userService.getUserRankPosition(this.item.level,
          this.getRankType(), new Callback() {
            @Override
            public void callback(Callback.CallbackData data) {
              // A failed or empty reply changes nothing, so the label keeps the "?" set by
              // refreshMe.
              if (data.success && data.data != null) {
                int rank = ((Integer) data.data).intValue();
                StarMeRow.this.rank = rank;
                // The UI change is posted to the render thread; the number is shown even for ranks
                // 1 to 3, since no crown is set here.
                Gdx.app.postRunnable(new Runnable() {
                  @Override
                  public void run() {
                    LeaderboardRow row = StarMeRow.this;
                    LeaderboardLineViews rowView = row.view;
                    rowView.rankLabel.setVisible(true);
                    rowView.rankLabel.setText(String.valueOf(row.rank));
                    row.fitRankFontScale();
                  }
                });
              }

            }
          });
    }
  }

  /**
   * Same position lookup under the "pkScore" type name, with the PK icon.
   */
  public final class PkMeRow extends StarMeRow {
    public PkMeRow(int no, PlayerProfile item, RankPage page) {
      super(no, item, page);
    }

    @Override
    public final String getRankType() {
      return "pkScore";
    }

    @Override
    public final void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconPKScore"));
    }
  }

  /**
   * Same position lookup under the "dash" type name, with the dash icon.
   */
  public final class DashMeRow extends StarMeRow {
    public DashMeRow(int no, PlayerProfile item, RankPage page) {
      super(no, item, page);
    }

    @Override
    public final String getRankType() {
      return "dash";
    }

    @Override
    public final void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconDash"));
    }
  }

  /**
   * Weekly star line; getRankedUsers returns the star reward entry for ranks up to 500 and null
   * beyond.
   */
  public final class WeeklyStarRow extends LeaderboardRow {
    public WeeklyStarRow(int no, PlayerProfile item, RankPage page) {
      super(no, item, page);
    }

    @Override
    public final void initUI() {
      super.initUI();
      // Runs inside the LeaderboardRow constructor after super.initUI has found and hidden the
      // giftbox; rank is already set at that point.
      this.view.giftbox.setVisible(this.rank <= 500);
    }

    @Override
    public final List<RewardItem2> getRankedUsers() {
      List users = null;
      // Rank 37 looks up 37 in starRewards; rank 501 returns null.
      if (this.rank <= 500) {
        users = WeeklyRewards.findRewardsForValue(this.rank,
            WeeklyRewards.getInstance().starRewards);
      }

      return users;
    }

    @Override
    public final void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconStar"));
    }
  }

  /**
   * All-time star line; it only sets the icon, and the giftbox stays hidden from initUI.
   */
  public final class StarRow extends LeaderboardRow {
    public StarRow(int no, PlayerProfile item, RankPage page) {
      super(no, item, page);
    }

    @Override
    public final void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconStar"));
    }
  }

  /**
   * Weekly PK line; rewards and the giftbox cover ranks 1 to 200.
   */
  public final class WeeklyPkRow extends LeaderboardRow {
    public WeeklyPkRow(int no, PlayerProfile item, RankPage page) {
      super(no, item, page);
    }

    @Override
    public final void initUI() {
      super.initUI();
      this.view.giftbox.setVisible(this.rank <= 200);
    }

    @Override
    public final List<RewardItem2> getRankedUsers() {
      List users = null;
      // Rank 150 looks up 150 in pkRewards; rank 201 or 0 returns null.
      if (this.rank >= 1 && this.rank <= 200) {
        users = WeeklyRewards.findRewardsForValue(this.rank,
            WeeklyRewards.getInstance().pkRewards);
      }

      return users;
    }

    @Override
    public final void setRankIcon() {
      this.view
          .iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
              "leaderboard/iconPKScore"));
    }
  }

  /**
   * All-time PK line with the PK icon and no giftbox.
   */
  public final class PkRow extends LeaderboardRow {
    public PkRow(int no, PlayerProfile item, RankPage page) {
      super(no, item, page);
    }

    @Override
    public final void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconPKScore"));
    }
  }

  /**
   * All-time dash line with the dash icon and no giftbox.
   */
  public final class DashRow extends LeaderboardRow {
    public DashRow(int no, PlayerProfile item, RankPage page) {
      super(no, item, page);
    }

    @Override
    public final void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconDash"));
    }
  }

  /**
   * Weekly dash line; rewards and the giftbox cover ranks 1 to 200 from dashRewards.
   */
  public final class WeeklyDashRow extends LeaderboardRow {
    public WeeklyDashRow(int no, PlayerProfile item, RankPage page) {
      super(no, item, page);
    }

    @Override
    public final void initUI() {
      super.initUI();
      this.view.giftbox.setVisible(this.rank <= 200);
    }

    @Override
    public final List<RewardItem2> getRankedUsers() {
      List users = null;
      if (this.rank >= 1 && this.rank <= 200) {
        users = WeeklyRewards.findRewardsForValue(this.rank,
            WeeklyRewards.getInstance().dashRewards);
      }

      return users;
    }

    @Override
    public final void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconDash"));
    }
  }

  /**
   * One leaderboard line built from a named layout group; subclasses change layout, actors, icon
   * and reward lookup through the overridable methods the constructor calls.
   */
  public class LeaderboardRow extends Group {
    public final LeaderboardLineViews view = new LeaderboardLineViews();
    public final PlayerProfile item;
    public int rank;
    public final RankPage page;

    /**
     * Order matters: bindUI copies the layout, initUI finds its actors, and only then can the
     * badge, avatar, labels and icon be set. Overrides run here, before the subclass's own field
     * initialisers. Any exception is printed and swallowed, leaving a partly built row that
     * callers still add.
     */
    public LeaderboardRow(int no, PlayerProfile item, RankPage page) {
      this.page = page;
      this.rank = no;
      this.item = item;

      try {
        this.bindUI();
        this.initUI();
        this.updateRankBadge();
        HeadImageHelper.setHeadImage(item.avatar, this.view.headImage);
        this.view.nameLabel.setEllipsis(true);
        Label nameLabel = this.view.nameLabel;
        String name = item.name;
        // A missing name shows as blank and a missing score as 0 before short formatting.
        if (name == null) {
          name = "";
        }

        nameLabel.setText(name);
        Label levelLabel = this.view.levelLabel;
        Long value = item.timestamp;
        long shownValue = 0L;
        if (value != null) {
          shownValue = value.longValue();
        }

        levelLabel.setText(NumberFormatter.formatNumberShort(shownValue));
        // Ranks of 0 or below, as the me rows start with, show "?".
        if (this.rank <= 0) {
          this.view.rankLabel.setText("?");
        } else {
          this.view.rankLabel.setText(String.valueOf(this.rank));
        }

        this.fitRankFontScale();
        this.setRankIcon();
        this.addListener(new CrackTapListener(this));
        this.view.giftbox.addListener(new ListTapListener(this));
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    public void bindUI() {
      String lineName;
      // Ranks 1, 2 and 3 use their own line layouts; every other rank, including 0, uses the plain
      // one.
      if (this.rank == 1) {
        lineName = "leaderboardLine1";
      } else if (this.rank == 2) {
        lineName = "leaderboardLine2";
      } else if (this.rank == 3) {
        lineName = "leaderboardLine3";
      } else {
        lineName = "leaderboardLine";
      }

      GroupCopier.copyGroup(this, lineName);
    }

    /**
     * Overriding initUI methods call this first, since it fills view and hides the giftbox by
     * default.
     */
    public void initUI() {
      LeaderboardLineViews out = this.view;
      out.levelLabel = (Label) this.findActor("levelLabel");
      out.rankLabel = (Label) this.findActor("rankLabel");
      out.nameLabel = (Label) this.findActor("nameLabel");
      out.crownImage = (Image) this.findActor("crownImg");
      out.giftbox = (Image) this.findActor("giftbox");
      out.headImage = (Image) this.findActor("headImg");
      out.iconImage = (Image) this.findActor("iconImg");
      Image rowBg = (Image) this.findActor("rowBg");
      out.giftbox.setVisible(false);
    }

    /**
     * The default keeps whatever icon the layout has; subclasses set a category icon.
     */
    public void setRankIcon() {
    }

    /**
     * Null means no reward entry; weekly rows return one for eligible ranks.
     */
    public List<RewardItem2> getRankedUsers() {
      return null;
    }

    // the top three ranks show a crown instead of the number
    public final void updateRankBadge() {
      // Rank 2, for example, shows drawable "leaderboard/crown2" and hides the number.
      if (this.rank >= 1 && this.rank <= 3) {
        this.view.crownImage.setVisible(true);
        Image crownImage = this.view.crownImage;
        AssetCache assets = AssetCache.getInstance();
        String crownName = "leaderboard/crown" + this.rank;
        crownImage.setDrawable(assets.textureCache.getDrawable(crownName));
        this.view.rankLabel.setVisible(false);
      } else {
        this.view.crownImage.setVisible(false);
        this.view.rankLabel.setVisible(true);
      }

      Integer userId = this.item.level;
      if (userId != null) {
        userId.equals(this.page.user.userId.value);
      }
    }

    /**
     * Shrinks the rank text by character count: "12" gives 0.95, "123" 0.9, "1234" 0.8, "12345"
     * 0.7 and longer 0.6; a single character such as "?" leaves the previous scale in place.
     */
    public final void fitRankFontScale() {
      LeaderboardLineViews out = this.view;
      int length = out.rankLabel.getText().length();
      if (length == 2) {
        out.rankLabel.setFontScale(0.95F);
      } else if (length == 3) {
        out.rankLabel.setFontScale(0.9F);
      } else if (length == 4) {
        out.rankLabel.setFontScale(0.8F);
      } else if (length == 5) {
        out.rankLabel.setFontScale(0.7F);
      } else if (length > 5) {
        out.rankLabel.setFontScale(0.6F);
      }

    }
  }

  /**
   * Pinned row for the current user: it always uses the "leaderboardLineMe" layout and the
   * enclosing page, and shows either edit controls or a login prompt based on login state when
   * built.
   */
  public class MeRow extends LeaderboardRow {
    /**
     * These fields have no initialisers because initUI assigns them during the LeaderboardRow
     * constructor; an initialiser would run afterwards and overwrite them.
     */
    public Actor editButton;
    public Actor loginGroup;

    public MeRow(PlayerProfile item) {
      super(UNSET, item, RankPage.this);
    }

    public MeRow(PlayerProfile item, RankPage page) {
      super(UNSET, item, RankPage.this);
    }

    @Override
    public final void bindUI() {
      GroupCopier.copyGroup(this, "leaderboardLineMe");
    }

    @Override
    public void initUI() {
      super.initUI();
      this.editButton = this.findActor("edit");
      this.loginGroup = this.findActor("loginGroup");
      RankPage rankPage = RankPage.this;
      if (rankPage.user.isLoggedIn()) {
        this.loginGroup.setVisible(false);
        this.editButton.setVisible(true);
        this.view.nameLabel.setVisible(true);
      } else {
        this.loginGroup.setVisible(true);
        this.editButton.setVisible(false);
        this.view.nameLabel.setVisible(false);
      }

      this.loginGroup.addListener(new MenuClickListener(rankPage, 2));
      this.editButton.addListener(new OpenDialogClickListener());
      this.view.nameLabel.addListener(new OpenDialogClickListener());
    }

    /**
     * Resets the label to "?" and fetches a position only for a positive user id and positive
     * score, so a user without a score keeps "?". For weekly me rows the score checked is the
     * all-time one from toItem.
     */
    public final void refreshMe() {
      this.view.rankLabel.setText("?");
      if (app.daily.NumberFormatter.isPositive(this.item.level)
          && this.item.timestamp != null && this.item.timestamp > 0L) {
        this.fetchRank();
      }

    }

    public void fetchRank() {
      throw new NullPointerException();
    }
  }

  /**
   * Weekly dash me row: category 3 for the weekly service and dash rewards for ranks 1 to 200.
   */
  public final class WeeklyDashMeRow extends WeeklyStarMeRow {
    public WeeklyDashMeRow(PlayerProfile item) {
      super(item);
    }

    @Override
    public final int getRankType() {
      return 3;
    }

    @Override
    public final List<RewardItem2> getRankedUsers() {
      List users = null;
      if (this.rank >= 1 && this.rank <= 200) {
        users = WeeklyRewards.findRewardsForValue(this.rank,
            WeeklyRewards.getInstance().dashRewards);
      }

      return users;
    }

    @Override
    public final void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconDash"));
    }

    @Override
    public final void initUI() {
      super.initUI();
      // Checked when built, while rank is still 0, so the giftbox starts hidden;
      // refreshWeeklyStarRow rechecks it once a rank arrives.
      this.view.giftbox.setVisible(this.rank >= 1 && this.rank <= 200);
    }
  }

  /**
   * Weekly PK me row: category 2 for the weekly service and PK rewards for ranks 1 to 200.
   */
  public final class WeeklyPkMeRow extends WeeklyStarMeRow {
    public WeeklyPkMeRow(PlayerProfile item) {
      super(item);
    }

    @Override
    public final int getRankType() {
      return 2;
    }

    @Override
    public final List<RewardItem2> getRankedUsers() {
      List users = null;
      if (this.rank >= 1 && this.rank <= 200) {
        users = WeeklyRewards.findRewardsForValue(this.rank,
            WeeklyRewards.getInstance().pkRewards);
      }

      return users;
    }

    @Override
    public final void setRankIcon() {
      this.view
          .iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
              "leaderboard/iconPKScore"));
    }

    @Override
    public final void initUI() {
      super.initUI();
      // At construction rank is 0, so this hides the giftbox until a weekly position arrives.
      this.view.giftbox.setVisible(this.rank >= 1 && this.rank <= 200);
    }
  }

  /**
   * Pinned row for the user's weekly standing; getRankType returns the weekly service's category
   * code, 1 here and 2 or 3 in the subclasses.
   */
  public class WeeklyStarMeRow extends MeRow {
    /**
     * Last weekly info received; null until getWeeklyInfo succeeds.
     */
    public WeeklyInfo weeklyInfo;

    public WeeklyStarMeRow(PlayerProfile item) {
      super(item);
    }

    public int getRankType() {
      return 1;
    }

    @Override
    public final void fetchRank() {
      // Two independent requests, weekly info and rank position; each success stores its result
      // and posts refreshWeeklyStarRow, so the row refreshes twice, in whatever order the replies
      // arrive.
      ApiConfig.weeklyService.getWeeklyInfo(this.getRankType(),
          this.item.level, new Callback() {
            @Override
            public void callback(Callback.CallbackData data) {
              if (data.success && data.data != null) {
                WeeklyInfo info = (WeeklyInfo) data.data;
                WeeklyStarMeRow.this.weeklyInfo = info;
                Gdx.app.postRunnable(new Runnable() {
                  @Override
                  public void run() {
                    WeeklyStarMeRow.this.refreshWeeklyStarRow();
                  }
                });
              }

            }
          });
      ApiConfig.weeklyService.getWeeklyTopRankPosition(this.getRankType(),
          this.item.level, new Callback() {
            @Override
            public void callback(Callback.CallbackData data) {
              if (data.success && data.data != null) {
                int rank = ((Integer) data.data).intValue();
                WeeklyStarMeRow.this.rank = rank;
                Gdx.app.postRunnable(new Runnable() {
                  @Override
                  public void run() {
                    WeeklyStarMeRow.this.refreshWeeklyStarRow();
                  }
                });
              }

            }
          });
    }

    /**
     * Uses whatever has arrived: the rank shows "0" until the position reply lands, and the level
     * label keeps its score from construction until weekly info comes. The giftbox shows only when
     * getRankedUsers returns non-null, which needs a rank in range.
     */
    public final void refreshWeeklyStarRow() {
      this.view.rankLabel.setVisible(true);
      this.view.rankLabel.setText(String.valueOf(this.rank));
      this.fitRankFontScale();
      this.view.giftbox.setVisible(this.getRankedUsers() != null);
      if (this.weeklyInfo != null) {
        this.view.levelLabel.setText("" + this.weeklyInfo.getGainNum());
      }

    }

    @Override
    public void initUI() {
      super.initUI();
      // Rank is 0 when this runs from the constructor, so the giftbox starts hidden.
      this.view.giftbox.setVisible(this.rank >= 1 && this.rank <= 500);
    }

    @Override
    public List<RewardItem2> getRankedUsers() {
      List users = null;
      if (this.rank >= 1 && this.rank <= 500) {
        users = WeeklyRewards.findRewardsForValue(this.rank,
            WeeklyRewards.getInstance().starRewards);
      }

      return users;
    }

    @Override
    public void setRankIcon() {
      this.view.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(
          "leaderboard/iconStar"));
    }
  }

  // counts down to the next weekly reset once per second
  public final class ResetCountdownAction extends TimeLoopAction {
    public ResetCountdownAction() {
      super(1.0F);
    }

    @Override
    public final void loopCall() {
      if (timeInfo != null) {
        // Times are in seconds: a reset 90 s after server time gives 90000 ms for TimeFormatter;
        // zero or less shows the ended label at a smaller scale.
        long millis = (timeInfo.getNextResetTime() - timeInfo.getServerTime()) * 1000L;
        CountdownView view = weeklyTab.views;
        if (millis > 0L) {
          ((Label) view.img).setText(TimeFormatter.format(millis));
          ((Label) view.img).setFontScale(1.0F);
        } else {
          ((Label) view.img).setText(LocalizedStrings.get(
              "vstring/label_ended"));
          ((Label) view.img).setFontScale(0.8F);
        }

        // Advances the cached server time by one second per tick so the countdown keeps moving
        // without new server data.
        timeInfo.setServerTime(timeInfo.getServerTime() + 1L);
      }

    }
  }
}
