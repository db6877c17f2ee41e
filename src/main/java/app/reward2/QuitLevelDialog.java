/*
 * Asks the player to confirm quitting a level and shows the daily ticket count. initUI builds the
 * item row into the view's item group and centres it. bindListeners makes the quit button hide the
 * dialog with confirmCallback and the close button hide it with closeCallback. Both handlers play
 * the button sound first.
 */
package app.reward2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.dialog.AnimatedDialog;

import app.booster.ui.ItemCountGroup;

import app.booster.ui.LostItemDailyTicketCount;

import app.battle.ActorLayout;

import app.media.ActorUtils;

import app.audio.ButtonSound;

import cards.CardState;

import app.lostitem.LostItemView;

import java.util.ArrayList;

public final class QuitLevelDialog extends AnimatedDialog{

	public final CardState level;
	
	@Override
	public void initUI() {
		LostItemView ui = this.ui;
		ui.bindViews(this);
		ArrayList<ItemCountGroup> items = new ArrayList<>();
		
		ItemCountGroup g = new LostItemDailyTicketCount();
		g.load();
		items.add(g);
		
		
		Group countGroup = new Group();
		
		Actor[] actors = items.toArray(new Actor[]{});
		// Tighter spacing when more than three items are shown.
		float paddingX=10f;
		// Only the ticket group is added, so the size is 1 and the spacing is 30. More than three
		// items would use 10.
		if(items.size()>3) paddingX=10f;else paddingX=30f;
		ActorLayout.arrange(countGroup, paddingX, actors);
		
		ui.itemGroup.addActor(countGroup);
		ActorUtils.centerInParent(countGroup);
		
	}
	
	@Override
	public String getPageConfigPath() {
		return "ui/dialog/game/quit_level_dialog.xml";
	}
	
	/**
	 * Set by the caller before the quit button is clicked; hide receives it as it is at click
	 * time.
	 */
	public Runnable confirmCallback;
	
	public QuitLevelDialog(CardState level) {
		super(true);
		this.level = level;
	}
	
	/**
	 * Created with the dialog. initUI binds it and bindListeners reads its buttons.
	 */
	public final LostItemView ui = new LostItemView();

	@Override
	public void bindListeners() {
		LostItemView ui = this.ui;
		ui.quitButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				hide(confirmCallback);
			}
		});
		ui.closeButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				hide(closeCallback);
			}
		});
		
	}
}
