package app.lottery3;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.battle.MergeHelper;
import app.battle.MergeMap;
import app.daily.HeadImageHelper;
import app.level.MergeLevelData;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.producer.HolderPanel;
import app.rank.view.ButtonPanel;
import app.resources.LocalizedStrings;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.restful.entity.SocializeUser;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.AppUtils;
import game.merge.ConfigLoader;
import game.merge.GameConfig;
import kotlin.jvm.internal.MergeGridGeometry;

import java.util.HashMap;

/**
 * The dig (shovel) dialog: the rival's room with a dig spot on each of its finished elements. Each
 * of the player's digs throws the shovel at a spot (DigClickListener) and digs up the next prize;
 * after the last dig the cash found, times the lottery multiplier, is offered (AttackRewardDialog).
 * level, multiple, opponent, buttonPanel and helper are set before build().
 */
public final class IconFntTextImageButtonSpec extends EUIDialog {
	public ButtonPanel buttonPanel;
	public MergeMapGroups helper;
	public SocializeUser opponent;
	public int level;
	public int multiple;
	public int remainingDigs;
	public int digIndex;
	public int cash;
	public int[] rewardValues;
	public Group effectLayer;

	public IconFntTextImageButtonSpec(boolean modal, boolean silent) {
		super(modal, silent);
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/lottery/digging_main_dialog.xml";
	}

	@Override
	public void initUI() {
		ButtonPanel ui = buttonPanel;
		ui.actorA = findActor("lblTotalCash");
		ui.actorB = findActor("lblDigs");
		ui.actorC = findActor("lblName");
		ui.actorD = findActor("imgHead");
		ui.actorF = findActor("imgShovel");
		ui.firstGroup = findActor("roomGroup");
		ui.secondGroup = findActor("infoGroup");

		// The rival's room, its map group holding the dig spots and the digs' effects.
		Group room = GameUtils.getServiceRegistry().loadGroup(MergeHelper.getRoomLayoutPath(level));
		helper.find(room);
		ui.firstGroup.addActor(room);
		effectLayer = (Group) helper.mergeGroup;

		if (opponent != null) {
			if (AppUtils.isNotEmpty(opponent.getDisplayName()))
				((Label) ui.actorC).setText(LocalizedStrings.format2("vmerge/title_who_island", opponent.getDisplayName()));
			if (AppUtils.isNotEmpty(opponent.getHeadPicFileName()))
				HeadImageHelper.setHeadImage(opponent.getHeadPicFileName(), (Image) ui.actorD);
		}

		MergeLevelData levelData = new MergeLevelData();
		levelData.tiledMap = new MergeMap(new InternalFileHandleResolver()).loadLevel("mapMerge/level_" + level + ".tmx");
		levelData.level = level;
		levelData.sizeX = levelData.tiledMap.getSizeX();
		levelData.sizeY = levelData.tiledMap.getSizeY();
		levelData.dataMap = levelData.tiledMap.getDataMap();
		GameConfig config = ConfigLoader.load(level);
		HashMap finished = MergeHelper.loadFinishedElements(levelData, config, 6);
		for (Object key : finished.keySet()) {
			GridPoint2 cell = (GridPoint2) key;
			HolderPanel spot = new HolderPanel();
			GroupCopier.copyGroup(spot, "DigTarget");
			Vector2 pos = MergeGridGeometry.cellCenter(levelData, cell.x, cell.y);
			spot.setPosition(pos.x, pos.y, Align.center);
			spot.addListener(new DigClickListener(this, spot));
			effectLayer.addActor(spot);
		}

		// The prizes of the digs in turn, from the player's base cash: 1-1.2, 1.2-1.5, 1.5-2 and
		// 2-3 times it (the cannon's ranges for four targets).
		int base = (int) ButtonSound.getBaseCash();
		rewardValues = new int[] { MathUtils.random(base, (int) (base * 1.2)), MathUtils.random((int) (base * 1.2), (int) (base * 1.5)),
				MathUtils.random((int) (base * 1.5), base * 2), MathUtils.random(base * 2, base * 3) };
		((Label) ui.actorA).setText(cash);
		updateDigsLabel();
	}

	@Override
	public void postProcessUI() {
		ActorUtils.alignToStage(close, getStage(), 18);
		ActorUtils.alignToStage(buttonPanel.secondGroup, getStage(), 2);
	}

	/** Shows the digs the player has left. */
	public void updateDigsLabel() {
		((Label) buttonPanel.actorB).setText("X" + remainingDigs);
	}
}
