/*
 * Builds the main hub screen: five panels (shop, rank, home, daily, party) stacked inside a page
 * group, and a bottom bar of five buttons that switches between them. The PAGE_ constants are
 * indexes into both the pages list and the bar's button array, so panels, buttons and constants
 * must stay in the same order. initScreenUIs loads the XML layout, sizes the two groups, builds
 * the pages and then the bar, and finally shows pageIndex, which setContextMap may have set from
 * the key "page". showPage makes one panel visible, merges any extra arguments into the shared
 * contextMap and moves the bar's selection to the matching button.
 */
package cn.lorrolix.screens;

import chain.ActionQueue;
import app.asset.ExecutorPool;
import app.asset.ServiceRegistry;
import app.audio.ButtonSound;
import app.battle.MergeHelper;
import app.booster.TaskRunnable;
import app.context.GameSettings;
import app.daily.AdController;
import app.daily.AnalyticsLog;
import app.dialog.CupsDialog;
import app.listener.MergePanel2;
import app.lottery3.LotteryDialog;
import app.mainmenu.MainMenuBar;
import app.mainmenu.MainMenuBtn;
import app.media.ActorUtils;
import app.media.AudioManager;
import app.api.ApiConfig;
import app.api.Callback;
import app.param.AppHelper;
import app.rank.model.GameUser;
import app.rank.view.ButtonPanel;
import app.rank.view.GroupPair;
import app.shop.BasePanel;
import app.shop.DailyPage;
import app.shop.MainPage;
import app.shop.PartyPage;
import app.shop.RankPage;
import app.shop.ShopScreen;
import app.task.TaskConfig;
import app.time.TimeUtil;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MainScreen extends VScreen {
	
	/**
	 * Key in the context map whose int value picks the starting page; it is read in setContextMap.
	 */
	public static final String key_page = "page";
	
	/**
	 * Each value is both a position in pages and a slot in mainMenuBar.btns; initPages adds the
	 * panels in this order, and goMonth casts pages.get(PAGE_DAILY) on that basis.
	 */
	public static final int PAGE_SHOP = 0;
	public static final int PAGE_RANK = 1;
	public static final int PAGE_HOME = 2;
	public static final int PAGE_DAILY = 3;
	public static final int PAGE_PK = 4;
	
	/**
	 * firstGroup holds the bottom bar and secondGroup holds the pages; both are filled from named
	 * XML actors in initScreenUIs.
	 */
	public GroupPair ui = new GroupPair();

	// 底部按钮
	MainMenuBar mainMenuBar;
	MainMenuBtn btnShop, btnRank, btnHome, btnDaily, btnParty;
	
	//大厅界面，初始界面
	public MainPage mainPage;
	RankPage rankPage;
	DailyPage dailyPage;
	ShopScreen shopPage;
	PartyPage partyPage;
	
	/**
	 * Order must match the PAGE_ constants, since showPage picks panels by list position.
	 */
	List<BasePanel> pages = new ArrayList<BasePanel>();
	BasePanel currPage = null;
	
	/**
	 * Defaults to home; setContextMap can change it before initScreenUIs calls showPage.
	 */
	int pageIndex = PAGE_HOME;
	
	public ActionQueue chain = new ActionQueue();
	
	public MainScreen(VGame game) {
		super(game);
	}

	@Override
	public void initProperties() {
		// Clearing here prevents a second initialisation from appending another five panels.
		pages.clear();
	}

	@Override
	public void initScreenUIs() {
		AdController.setBannerVisible(false);
		setCanTouch(false);// 禁用全部的触屏事件
		super.bindUI("ui/screen/main_screen.xml");
		
		// The casts assume the XML defines groups named "bottomGroup" and "pageGroup"; with other
		// names these fields stay null and postProcessUI fails.
		Group root = getStage().getRoot();
		ui.firstGroup = (Group) root.findActor("bottomGroup");
		ui.secondGroup = (Group) root.findActor("pageGroup");
		Image image = (Image) root.findActor("bg");
		// Must run after the two groups are assigned, because it sizes and aligns them.
		postProcessUI();

		// Both the pages and the bar must exist before showPage, which reads pages and
		// mainMenuBar.btns.
		initPages();
		initMainMenuBar();

		showPage(pageIndex);
	}

	private void checkModifyTime(){
		final GameUser gameUser = GameSettings.getInstance().settings;
		if (gameUser.crack.value != 1) {
			try{
				final Runnable task = new Runnable() {
					public void run() {
						if(TimeUtil.getInstance().timeOffset == null) {
							return;
						}
						if(TimeUtil.getInstance().timeOffset > 5 * 60 * 1000) {
							// 修改过系统时间
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									//上传修改过系统时间信息
									ApiConfig.userService.setCrack(
											GameSettings.getInstance().settings.userId.value, true,
											new Callback() {
												public void callback(Callback.CallbackData data) {
													gameUser.crack.value = 1;
													gameUser.crack.save();	
													gameUser.crack.flush();
													AnalyticsLog.logEvent("sys_modified");
												}
											});
								}
							});
						}
					
					}
				};
				ExecutorPool pool = ServiceRegistry.get(ExecutorPool.class);
				if (pool == null) {
					pool = new ExecutorPool();
					ServiceRegistry.register(ExecutorPool.class, pool);
				}
				pool.taskPool.execute(task);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public void postProcessUI(){
		ActorUtils.alignToStage(ui.firstGroup, stage, 4);
		// Stretching the page group to the stage and centering it means pages centered inside it
		// land at the middle of the screen.
		ui.secondGroup.setSize(stage.getWidth(), stage.getHeight());
		
		ActorUtils.centerInParent(ui.secondGroup);
	}

	// 初始化底部按钮栏
	private void initMainMenuBar() {
		mainMenuBar = new MainMenuBar();
		// Assumes the bar has exactly the five buttons in PAGE_ order; bindListeners relies on
		// these fields being set.
		btnShop = mainMenuBar.btns[0];
		btnRank = mainMenuBar.btns[1];
		btnHome = mainMenuBar.btns[2];
		btnDaily = mainMenuBar.btns[3];
		btnParty = mainMenuBar.btns[4];

		ui.firstGroup.addActor(mainMenuBar);
		ActorUtils.centerInParent(mainMenuBar);
		
		// The selected button takes two sixths of the bar and each other button one sixth, e.g. a
		// width of 600 gives w2 = 100 and w1 = 200, so 200 + 4 × 100 fills all 600 with five
		// buttons.
		float allWidth = mainMenuBar.getWidth();
		float w2 = allWidth / 6;
		float w1 = w2 * 2;
		float h2 = w2 * 1;
		((Image) mainMenuBar.parts.b).setWidth(w1);
		// Buttons are laid left to right; px moves to each button's right edge, and divider i is
		// centered on the boundary after button i, so there is one divider fewer than buttons.
		float px = 0;
		for (int i = 0; i < mainMenuBar.btns.length; i++) {
			MainMenuBtn btn = mainMenuBar.btns[i];
			btn.tagShift = h2;
			btn.expandedWidth = w1;
			btn.setPosition(px, 0);
			// Only the selected button gets the wide slot, and the highlight image parts.b is
			// moved under it.
			if (btn == mainMenuBar.selected) {
				btn.setSize(w1, ((Group) mainMenuBar.parts.a).getHeight());
				((Image) mainMenuBar.parts.b).setX(px);
			} else {
				btn.setSize(h2, ((Group) mainMenuBar.parts.a).getHeight());
			}
			px = btn.getRight();
			if (i < mainMenuBar.btns.length - 1) {
				mainMenuBar.lines[i].setX(px, Align.center);
			}
		}

		mainMenuBar.refresh();
	}

	private void initPages() {
		mainPage = new MainPage(this);
		
		rankPage = new RankPage(this);
		
		dailyPage = new DailyPage(this);
		
		shopPage = new ShopScreen(this);
		
		partyPage = new PartyPage(this);
		
		pages.add(shopPage);
		pages.add(rankPage);
		pages.add(mainPage);
		pages.add(dailyPage);
		pages.add(partyPage);
		
		// Each panel runs its setup in this fixed order, then is added, centered and hidden until
		// showPage makes one visible.
		for (BasePanel page : pages) {
			page.initProperties();
			page.bindUI();
			page.initUI();
			page.bindListeners();
			ui.secondGroup.addActor(page);
			ActorUtils.centerInParent(page);
			page.hide();
		}
	}

	@Override
	public void initAudios() {
		AudioManager.stopMusic(); // 先停掉音乐
	}

	@Override
	public void bindListeners() {
		// Each listener plays the click sound, then shows the page whose index matches the
		// button's slot in the bar.
		btnHome.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				showPage(PAGE_HOME);
			}
		});

		btnRank.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				showPage(PAGE_RANK);
			}
		});

		btnDaily.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				showPage(PAGE_DAILY);
			}
		});
		
		btnShop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				showPage(PAGE_SHOP);
			}
		});
		
		btnParty.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				showPage(PAGE_PK);
			}
		});
	}

	
	public MainPage getMainPage() {
		return mainPage;
	}
	
	public void refreshButtonsState() {
		mainMenuBar.refresh();
	}
	
	//恢复显示
	public void quitMerge(){
		MainPage mainPage = getMainPage();
		// Refreshes the home buttons and the merge panel, then switches buttonPanel back to its
		// button and hides its image.
		mainPage.refreshButtons();

		//对合成界面操作
		MergePanel2 mergePanel = mainPage.mergePage;
		mergePanel.refresh();
		
		//对主界面操作
		ButtonPanel buttonPanel = mainPage.layout;
		buttonPanel.button.setVisible(true);
		buttonPanel.image.setVisible(false);
		// Unpauses before saving, so the stored merge state is not paused.
		mergePanel.gameState.paused = false;
		MergeHelper.saveMergeProgress2(mergePanel.gameState);
		if(mergePanel.gameState.won) {
			// The flag is cleared first so this shrink-and-slide-out runs once per win: the
			// content scales to 0.8 and the side, button and reminder groups move 300 units away
			// while fading to 0 over 0.3 seconds.
			mergePanel.gameState.won = false;
			{
				//合成界面恢复
				float duration = 0.3f;
				Interpolation interpolation = Interpolation.linear;
				mergePanel.contentLayer.addAction(
						Actions.scaleTo(0.8f, 0.8f, duration, interpolation));
				
				{
					mergePanel.ui.navGroup.setVisible(false);
					
					mergePanel.ui.leftGroup.addAction(Actions.parallel(Actions.moveBy(-300, 0, duration, interpolation),Actions.alpha(0,duration,interpolation)));
					mergePanel.ui.rightGroup.addAction(Actions.parallel(Actions.moveBy(300, 0, duration, interpolation),Actions.alpha(0,duration,interpolation)));
					mergePanel.ui.mergeButtonGroup.addAction(Actions.parallel(Actions.moveBy(0, -300, duration, interpolation),Actions.alpha(0,duration,interpolation)));
					mergePanel.ui.reminderGroup.addAction(Actions.parallel(Actions.moveBy(300, 0, duration, interpolation),Actions.alpha(0,duration,interpolation)));
					
				}
			}
		}
		
		// Guarded by hidden and cleared at once, because each run moves the groups another 300
		// units; a repeat would push them out of place. Each group moves 300 units and fades to
		// full alpha, and the bottom bar moves up 300.
		if(mainPage.hidden) {
			mainPage.hidden = false;
			// 副界面恢复
			float duration = 0.3f;
			Interpolation interpolation = Interpolation.linear;
			{
				buttonPanel.fourthGroup.addAction(
						Actions.parallel(Actions.moveBy(300, 0, duration, interpolation),
								Actions.alpha(1,duration,interpolation)));
			}
			{
				((Group) buttonPanel.actorD).addAction(
						Actions.parallel(Actions.moveBy(-300, 0, duration, interpolation),
								Actions.alpha(1,duration,interpolation)));
			}
			
			{
				buttonPanel.secondGroup.addAction(Actions.sequence(
						Actions.parallel(Actions.moveBy(0, 300, duration, interpolation),
										Actions.alpha(1,duration,interpolation))));
			}
			
			{
				((Group) buttonPanel.actorC).addAction(Actions.sequence(
						Actions.parallel(Actions.moveBy(0, -300, duration, interpolation),
										Actions.alpha(1,duration,interpolation))));
			}
			
			{
				ui.firstGroup.addAction(Actions.sequence(
						Actions.parallel(Actions.moveBy(0, 300, duration, interpolation),
										Actions.alpha(1,duration,interpolation))));
			}
		}
	}
	
	public void goMerge() {
		mainPage.showMergeView();
	}
	
	public void goMonth(int year, int month) {
		// showPage runs before the date is changed, and refresh afterwards redraws with the new
		// month.
		DailyPage dailyPage = (DailyPage) pages.get(PAGE_DAILY);
		showPage(PAGE_DAILY);
		dailyPage.currentDate.set(Calendar.YEAR, year);
		// month is 1-based while Calendar.MONTH counts from 0, so month 3 is stored as 2.
		dailyPage.currentDate.set(Calendar.MONTH, month-1);
		dailyPage.refresh();
	}

	public void goTask(TaskConfig task) {
		// A description matching no case does nothing; a null description throws
		// NullPointerException in the string switch.
		switch(task.description) {
			case "play_dash":
				game.goScreen(DashGameScreen.class);
				break;
			case "level_completed":
			case "booster_used":
				mainPage.openLevelDialog(null);
				break;	
			case "merge":
			case "merge_milestone":
				goMerge();
				break;	
			case "lottery":
			case "attack":
				//大转盘
				((LotteryDialog) new LotteryDialog().build()).setCloseCallback(new TaskRunnable(8, mainPage));
				break;
				//消耗钻石
			case "diamond_consumed":
				// The "tab" entry reaches the shop panel through the merged contextMap.
				showPage(PAGE_SHOP, new VMap().set("tab", 1));
				break;
			case "win_streak":
				mainPage.openLevelDialog(null);
				break;
			case "play_party":
				showPage(PAGE_PK);
				break;
		}
	}
	
	public void showCupsDialog(Runnable callback) {
		((CupsDialog) new CupsDialog().build()).setCloseCallback(callback);
	}
	
	public void showPage(int index) {
		showPage(index, null);
	}

	public void showPage(int index, Map<String, Object> extraMap) {
		// An index outside 0 to 4 shows no panel, leaves currPage null and hides all of them,
		// while the bar selection is clamped; index 7 selects button 4.
		pageIndex = index;
		currPage = null;

		// 合并extraMap到contextMap中
		if(extraMap != null && contextMap != null) {
			// Extra entries overwrite matching keys and stay in contextMap, so later showPage
			// calls still pass them to the panels.
			contextMap.putAll(extraMap);
		} else if(extraMap != null) {
			// With no existing map the extra map itself becomes contextMap, so later merges write
			// into the caller's map.
			contextMap = extraMap;
		}
		
		for(int i=0; i<pages.size(); i++) {
			BasePanel page = pages.get(i);
			if(i == index) {
				page.show(contextMap);
				currPage = page;
			} else {
				page.setVisible(false);
			}
		}
		// 切换底部按钮状态
		int index2 = MathUtils.clamp(index, 0, mainMenuBar.btns.length - 1);
		MainMenuBtn newBtn = mainMenuBar.btns[index2];
		// Skipping when unchanged avoids deselecting and reselecting the same button.
		if (mainMenuBar.selected != newBtn) {
			// The selection is switched only when the selected button actually changes.
			if (mainMenuBar.selected != null)
				mainMenuBar.selected.setSelected(false);
			mainMenuBar.selected = newBtn;
			newBtn.setSelected(true);
		}
		
		// The bar is refreshed on every call, even when the selection did not change.
		refreshButtonsState();

	}
	
	Map<String,Object> contextMap;
	
	@Override
	@SuppressWarnings("unchecked")
	public void setContextMap(Map<String,Object> contextMap) {
		// A null map is stored as given, and pageIndex keeps its previous value.
		this.contextMap = contextMap;
		if(contextMap == null) {
			return;
		}
		// A non-null map resets to home unless it carries key_page; a missing or unreadable value
		// there falls back to PAGE_HOME through getIntOrDefault.
		this.pageIndex = PAGE_HOME;
		this.currPage = null;
		
		if(contextMap.containsKey(key_page)) {
			this.pageIndex = AppHelper.getIntOrDefault(key_page, contextMap, PAGE_HOME);
		}
	}
	
	@Override
	public Batch initBatch(){
		// A PolygonSpriteBatch draws both ordinary and polygon regions; 10000 sets the buffer size
		// of each batch.
		return new PolygonSpriteBatch(10000);
	}
}
