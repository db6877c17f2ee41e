/*
 * JUnit tests that load level data through SmartLevelDataReader and PkLevelDataReader and check
 * its counts, and that check the game screen's layout and templates.
 * cardsShowTheirTypesWhereTapped builds cards, gives them element types and passes each to
 * showsTypes. showsTypes compares the skeleton's type slots with those types and the skeleton's
 * bounds with the card's own size. The local template helper reads a template object by key and
 * checks name and class pairs in it; gameScreen calls it after loading the game templates layout.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.attachments.Attachment;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.audio.PkLevelDataReader;
import app.audio.SmartLevelDataReader;
import app.barcode.aztec.GameUtils;
import app.card.BigElement;
import app.card.ElementCard;
import app.card.GoldCard;
import app.card.SmallCard;
import app.card.SwitchConverterElement;
import app.dash.PairElement;
import app.level.LevelConfig;
import app.levels.LevelRegistry;
import cn.lorrolix.domino.entity.ElementType;
import model.BaseSection;
import utils.ArrayEncoder;

/**
 * The first level: map/level_1.bat read through the reader AppHelper.openLevel uses, and the game
 * screen's layout, the templates its top panel, queue, boosters and combo dots copy, and its pause,
 * quit-level and fail dialogs.
 */
public class FirstLevelTest {

	@BeforeClass
	public static void start() {
		LayoutTest.start();
	}

	@Test
	public void levelOneLoads() {
		LevelConfig config = new SmartLevelDataReader().loadLevel(1);
		assertNotNull(config);
		assertEquals(1, config.level);
		assertEquals(600f, config.width, 0f);
		assertEquals(560f, config.height, 0f);
		assertEquals(8, config.tiles.size());
		// The seventh tile, at index 6, must be a type 1 BaseSection at x 300, half the 600 width,
		// with z 1.
		BaseSection top = (BaseSection) config.tiles.get(6);
		assertEquals(1, top.typeId);
		assertEquals(300f, top.x, 0f);
		assertEquals(1f, top.z, 0f);
		assertEquals(12, config.moves);
		assertEquals(4, config.combo);
		assertEquals(5, config.elementTypes.size());
		assertEquals(10f, config.remindInterval, 0f);
	}

	/** Every main level the game opens (Next, the level button, the daily challenge's 401-1580, PK) has its cards. */
	@Test
	public void everyLevelLoads() {
		// Level 1 is covered above, so the loop runs from 2 to 1580 inclusive. Each level needs at
		// least 8 tiles and strictly more moves than tiles; for example, 8 tiles need 9 or more
		// moves.
		for (int level = 2; level <= 1580; level++) {
			LevelConfig config = new SmartLevelDataReader().loadLevel(level);
			assertNotNull("level " + level, config);
			assertTrue("level " + level, config.tiles.size() >= 8 && config.moves > config.tiles.size());
		}
		// Level 1201 is pinned to 22 tiles and 8 element types, against level 1's 8 tiles and 5
		// types.
		LevelConfig high = new SmartLevelDataReader().loadLevel(1201);
		assertEquals(22, high.tiles.size());
		assertEquals(8, high.elementTypes.size());
		// The registry's levels are read as Objects and cast to Integer for the PK reader. A PK
		// level only needs one tile.
		for (Object level : LevelRegistry.getInstance().levels) {
			assertTrue("PK level " + level, new PkLevelDataReader().loadLevel((Integer) level).tiles.size() > 0);
		}
	}

	/**
	 * A card shows each of its types' pictures in its own slot, and its skeleton is drawn over the
	 * card's own bounds (where a tap lands): the board's cards, the big, small and gold cards, and
	 * the dash's pair.
	 */
	@Test
	public void cardsShowTheirTypesWhereTapped() {
		List<ElementType> types = ElementType.getBasicElementTypes();
		ElementCard[] cards = {new SwitchConverterElement(new BaseSection(1)), new BigElement(new BaseSection(ElementType.eleBig.id)),
				new SmallCard(new BaseSection(ElementType.eleBomb.id))};
		// Each card gets a window of types starting at its own index: card 0 gets types 0 and 1,
		// card 1 gets types 1 to 4, and card 2 gets type 2. The pair below takes types 5 and 6, so
		// at least seven basic types must exist.
		int[] counts = {2, 4, 1};
		for (int i = 0; i < cards.length; i++) {
			cards[i].init();
			// The same sublist goes to the card and to showsTypes, so slot type(i+1) must show the
			// card's i-th type.
			cards[i].setElementTypes(types.subList(i, i + counts[i]));
			showsTypes(cards[i], cards[i].actor, types.subList(i, i + counts[i]));
		}
		ElementCard gold = new GoldCard(new BaseSection(ElementType.eleGold.id));
		gold.init();
		// The gold card is given an empty list, so showsTypes skips the slot loop and checks only
		// the bounds and the hit.
		showsTypes(gold, gold.actor, types.subList(0, 0));
		// The element built for BaseSection(1) must be a PairElement; otherwise the cast throws
		// ClassCastException.
		PairElement pair = (PairElement) ArrayEncoder.createElement(new BaseSection(1));
		pair.setTypes(types.subList(5, 7));
		// For the pair, the skeleton to check is its spine field rather than an actor field.
		showsTypes(pair, pair.spine, types.subList(5, 7));
	}

	/**
	 * Slots are named type1, type2 and so on. Spine's findSlot returns null for a missing slot, so
	 * a skeleton with fewer slots than types fails with a NullPointerException rather than an
	 * assertion.
	 */
	static void showsTypes(Group card, SpineActor spine, List<ElementType> types) {
		for (int i = 0; i < types.size(); i++) {
			Attachment picture = spine.getSkeleton().findSlot("type" + (i + 1)).getAttachment();
			assertEquals(types.get(i).imageName, picture.getName());
		}
		// Both updates run before getBounds, because the bounds are computed from the skeleton's
		// world transform.
		spine.update();
		spine.updateWorldTransform();
		Vector2 at = new Vector2(), size = new Vector2();
		// The skeleton is placed in the card's own coordinates (SpineActor.update).
		spine.getSkeleton().getBounds(at, size, new FloatArray());
		// Size and origin are each allowed a tolerance of 1 unit.
		assertEquals(card.getWidth(), size.x, 1f);
		assertEquals(card.getHeight(), size.y, 1f);
		assertEquals(0f, at.x, 1f);
		assertEquals(0f, at.y, 1f);
		// With touchable respected, a hit at the card's centre must return the card itself, not
		// its spine actor or any other child.
		assertEquals(card, card.hit(card.getWidth() / 2, card.getHeight() / 2, true));
	}

	@Test
	public void gameScreen() {
		LayoutTest.check("ui/screen/game_screen.xml", "gameBg", Image.class, "topGroup", Group.class, "centerGroup", Group.class,
				"bottomGroup", Group.class, "queueGroup", Group.class, "boosterGroup", Group.class);
		// The game templates layout is loaded here, ahead of the template checks that follow,
		// rather than in the class setup.
		LayoutTest.registry.getGroup("ui/template/game.xml");
		// In this class, template is the local helper below, not HomePageLayoutTest's.
		template("topView", "levelLabel", Label.class, "comboContentGroup", Group.class, "comboGroup", Group.class,
				"dailyGroup", Group.class, "difficultyGroup", Group.class, "levelGroup", Group.class, "rewardGroup1", Group.class,
				"rewardGroup2", Group.class, "rewardCard", Image.class, "rewardCard2", Image.class, "next", ImageButton.class,
				"prev", ImageButton.class, "quit", ImageButton.class, "setting", ImageButton.class, "giftBox", SpineActor.class);
		template("comboProgressDot", "off", Image.class, "on", Image.class);
		template("queueView", "currentGroup", Group.class, "queueGroup", Group.class);
		template("boosterView", "p1", Group.class, "p2", Group.class);
		// The undo and gold card boosters share one name list, which includes unlimited.
		for (String booster : new String[] {"boosterUndo", "boosterGoldCard"}) {
			template(booster, "numLabel", Label.class, "numGroup", Group.class, "numBg", Image.class, "unlimited", Image.class,
					"boosterAdd", ImageButton.class, "spine", SpineActor.class);
		}
		LayoutTest.check("ui/dialog/game/quit_level_dialog.xml", "itemGroup", Group.class, "quit", TextImageButton.class, "cancel", TextImageButton.class);
		LayoutTest.check("ui/dialog/game/fail_dialog.xml", "winStreakGroup", Group.class, "close", ImageButton.class, "quit", TextImageButton.class,
				"retry", TextImageButton.class);
		LayoutTest.check("ui/dialog/game/pause_dialog.xml", "music", Group.class, "quit", Group.class, "retry", Group.class, "sound", Group.class,
				"switchMusic", Image.class, "switchSound", Image.class, "close", ImageButton.class);
		// The core/switchOff drawable must be found in the texture cache.
		assertNotNull(AssetCache.getInstance().textureCache.getDrawable("core/switchOff"));
	}

	/**
	 * Reads namesAndTypes as name and class pairs. An odd length throws
	 * ArrayIndexOutOfBoundsException at the last i + 1, and a key whose object is not a Group
	 * throws ClassCastException. A failure message gives the key and name, and for a wrong type
	 * also the actual class's simple name.
	 */
	static void template(String key, Object... namesAndTypes) {
		Group group = (Group) GameUtils.getObject(key);
		for (int i = 0; i < namesAndTypes.length; i += 2) {
			Actor actor = group.findActor((String) namesAndTypes[i]);
			assertNotNull(key + ": " + namesAndTypes[i], actor);
			assertTrue(key + ": " + namesAndTypes[i] + " is a " + actor.getClass().getSimpleName(), ((Class<?>) namesAndTypes[i + 1]).isInstance(actor));
		}
	}
}
