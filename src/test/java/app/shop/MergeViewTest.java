/*
 * Tests the merge view on the home page that MergePageTest.start builds, reusing its static screen
 * and page. Most tests reset room 1 by clearing its store, running MergeHelper.init and hiding the
 * page, and set board.paused so input acts as it does in the merge view. They then call
 * MergeInputListener directly with points from MergeGridGeometry.cellCenter. dropOnStore and
 * freshRoomStone are shared helpers. READY_AD is a fake ad service that the two ad tests install
 * and reset to null in finally, so later tests run with no ad service.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.Collections;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.asset.SettingsStore;
import app.battle.MergeHelper;
import app.context.GameSettings;
import app.dialog.DialogTest;
import app.grid.BaseElement;
import app.grid.CountdownElement;
import app.listener.MergeInputListener;
import app.listener.MergePanel2;
import app.lottery3.AttackNewsDialog;
import app.lottery3.RepairDialog;
import app.merge.dialog.MagicBubbleDialog;
import app.merge.dialog.RewardedBubbleDialog;
import app.merge.dialog.SelectRoomDialog;
import app.merge.dialog.StorageDialog;
import app.producer.GridActor;
import app.producer.RewardBubble;
import app.reward.ItemBase;
import app.time.TimeUtil;
import app.rank.model.GameUser;
import level.BoardState;
import kotlin.jvm.internal.MergeGridGeometry;
import level.MergeController;
import preferences.LongPreference;
import services.AdService;

/** The merge view's buttons, its storage, its offer bubble and its timed gift, on the page MainScreen loads before the entry flow runs. */
public class MergeViewTest {

	@BeforeClass
	public static void start() {
		// Reuses MergePageTest's one-time setup, so both classes share the same MainScreen and
		// page.
		MergePageTest.start();
	}

	static Actor top() {
		// The root's last child, which is where newly opened dialogs and toasts appear.
		return MergePageTest.screen.getStage().getRoot().getChildren().peek();
	}

	@Test
	public void islesOpensTheRoomPickerAndMsgTheNews() {
		MergePageTest.page.hide();
		// toast and popup are the merge view's two buttons. The first must open the room picker
		// and the second the attack news, and each dialog is removed so the next check sees a
		// clear top.
		DialogTest.click(MergePageTest.page.mergePage.toast);
		assertTrue(top() instanceof SelectRoomDialog);
		top().remove();
		DialogTest.click(MergePageTest.page.mergePage.popup);
		assertTrue(top() instanceof AttackNewsDialog);
		top().remove();
	}

	@Test
	public void aStoredPieceIsSavedShownAndComesBackOut() {
		SettingsStore.getStore("_gameMerge_room_1").preferences.clear();
		MainPage page = MergePageTest.page;
		page.hide();
		// The home page's entry flow starts by resetting the merge state, after the page is loaded.
		MergeHelper.getInstance().init();
		// paused is set as in freshRoomStone, so the drop below is handled as in the merge view.
		MergeController ctrl = page.mergePage.board;
		BoardState board = page.mergePage.gameState;
		board.paused = true;
		BaseElement piece = null;
		for (BaseElement p : board.pieces) {
			if (p.model.code.equals("wood1")) piece = p;
		}
		// The dropped wood1 leaves the board and goes into storage.
		Group store = dropOnStore(piece);

		// Storage is saved as the piece's code in the room's storageElements string, and the hint
		// label counts one stored piece out of 4.
		assertEquals("wood1", SettingsStore.getStore("_gameMerge_room_1").getString("storageElements", null));
		assertEquals("1/4", ((Label) ctrl.cloud.hintView.animation.a).getText().toString());
		DialogTest.click(store);
		StorageDialog dialog = (StorageDialog) top();
		StorageDialog.StorageItem slot = null;
		// Scans the first content group for a StorageItem that holds an item. Empty slots have a
		// null item.
		for (Actor a : ((Group) dialog.contentHolder.contentGroup.getChildren().first()).getChildren()) {
			if (a instanceof StorageDialog.StorageItem && ((StorageDialog.StorageItem) a).item != null) slot = (StorageDialog.StorageItem) a;
		}
		assertNotNull(slot);
		assertEquals("wood1", slot.item.code);
		// Tapping the filled slot takes the piece out again: the saved string becomes empty and
		// the label drops to 0/4.
		DialogTest.click(slot);
		assertEquals("", SettingsStore.getStore("_gameMerge_room_1").getString("storageElements", null));
		assertEquals("0/4", ((Label) ctrl.cloud.hintView.animation.a).getText().toString());
		dialog.remove();
	}

	/** Drags the piece over the merge view's Store and lets it go there; answers the Store. */
	static Group dropOnStore(BaseElement piece) {
		MergeController ctrl = MergePageTest.page.mergePage.board;
		// The piece is selected first so that touchUp treats the release as the end of a drag of
		// this piece.
		piece.board.selectedPiece = piece;
		Group store = (Group) ctrl.cloud.adWrapper.d;
		// The Store's centre in stage coordinates, converted into the piece's parent space so
		// setPosition can put the piece's centre on it.
		Vector2 over = store.localToStageCoordinates(new Vector2(store.getWidth() / 2, store.getHeight() / 2));
		piece.getParent().stageToLocalCoordinates(over);
		piece.setPosition(over.x, over.y, Align.center);
		// The event coordinates are zero, so where the piece lands is judged from the selected
		// piece's position, not from the event.
		new MergeInputListener(0, ctrl).touchUp(null, 0, 0, 0, 0);
		return store;
	}

	/** Room 1 as a new player finds it, in the merge view; its stone1 piece has no partner. */
	static BaseElement freshRoomStone() {
		// Each call resets room 1 as freshRoom does and sets paused. It throws AssertionError if
		// stone1 is missing, so a changed layout fails with a clear message.
		SettingsStore.getStore("_gameMerge_room_1").preferences.clear();
		MergePageTest.page.hide();
		MergeHelper.getInstance().init();
		BoardState board = MergePageTest.page.mergePage.gameState;
		board.paused = true;
		for (BaseElement p : board.pieces) {
			if (p.model.code.equals("stone1")) return p;
		}
		throw new AssertionError("no stone1 on room 1's board");
	}

	@Test
	public void aPieceDroppedOnAnotherKindGoesBackToItsOwnCell() {
		BaseElement stone = freshRoomStone();
		BoardState board = MergePageTest.page.mergePage.gameState;
		BaseElement wood = null;
		for (BaseElement p : board.pieces) {
			if (p.model.code.equals("wood1")) wood = p;
		}
		// The stone's cell is saved before the drop and compared with its cell afterwards.
		int col = stone.posX, row = stone.posY;
		board.selectedPiece = stone;
		// The drop point is wood1's cell centre, so stone1 lands on a piece of another kind and
		// must go back to its own cell.
		Vector2 over = MergeGridGeometry.cellCenter(board.grid, wood.posX, wood.posY);
		stone.setPosition(over.x, over.y, Align.center);
		new MergeInputListener(0, MergePageTest.page.mergePage.board).touchUp(null, 0, 0, 0, 0);

		assertTrue(board.pieces.contains(stone));
		assertEquals(col, stone.posX);
		assertEquals(row, stone.posY);
	}

	@Test
	public void aTappedPieceIsSelectedAndShownNotSold() {
		BaseElement stone = freshRoomStone();
		MergeController ctrl = MergePageTest.page.mergePage.board;
		long cash = GameSettings.getInstance().settings.cash.value;
		Vector2 cell = MergeGridGeometry.cellCenter(stone.board.grid, stone.posX, stone.posY);
		MergeInputListener listener = new MergeInputListener(0, ctrl);
		// touchDown alone selects the stone. The up and the tap at the same point must then show
		// it in ctrl.layer.selected, and the cash total read before must not change.
		listener.touchDown(null, cell.x, cell.y, 0, 0);
		assertSame(stone, stone.board.selectedPiece);
		listener.touchUp(null, cell.x, cell.y, 0, 0);
		listener.tap(null, cell.x, cell.y, 1, 0);

		assertTrue(stone.board.pieces.contains(stone));
		assertSame(stone, ctrl.layer.selected);
		assertEquals(cash, GameSettings.getInstance().settings.cash.value);
	}

	@Test
	public void aTapLeftOfAPieceCentreSelectsThatPiece() {
		BaseElement stone = freshRoomStone();
		// The point also lies in the rectangle of the cell to the stone's upper left, an empty one.
		Vector2 cell = MergeGridGeometry.cellCenter(stone.board.grid, stone.posX, stone.posY);
		// The point is 20 left of the stone's centre and 8 above it, in y-up stage space, and
		// touchDown must still select the stone.
		new MergeInputListener(0, MergePageTest.page.mergePage.board).touchDown(null, cell.x - 20, cell.y + 8, 0, 0);
		assertSame(stone, stone.board.selectedPiece);
	}

	@Test
	public void aStoredPieceLeavesTheInfoPanel() {
		BaseElement stone = freshRoomStone();
		MergeController ctrl = MergePageTest.page.mergePage.board;
		Vector2 cell = MergeGridGeometry.cellCenter(stone.board.grid, stone.posX, stone.posY);
		// A tap puts the stone in the info panel first, and storing it must then clear
		// ctrl.layer.selected as well as remove it from the board.
		new MergeInputListener(0, ctrl).tap(null, cell.x, cell.y, 1, 0);
		assertSame(stone, ctrl.layer.selected);
		dropOnStore(stone);

		assertFalse(stone.board.pieces.contains(stone));
		assertNull(ctrl.layer.selected);
	}

	@Test
	public void aFireRepairedForCoinsLeavesTheBoard() {
		SettingsStore.getStore("_gameMerge_room_1").preferences.clear();
		MergeHelper.getInstance().init();
		// damagedMap is set after init and before hide, so the reloaded page builds board.effects
		// from it. The test takes the first effect as the fire.
		MergeHelper.getInstance().state.damagedMap = new HashMap<Integer, Integer>(Collections.singletonMap(1, 1));
		MergePageTest.page.hide();
		BoardState board = MergePageTest.page.mergePage.gameState;
		GridActor fire = board.effects.get(0);
		GameUser user = GameSettings.getInstance().settings;
		// 5000 coins pay for the repair, so the charge can be checked as 5000 minus repairCost.
		user.coin.setValue(5000L);
		DialogTest.click(fire);
		RepairDialog dialog = (RepairDialog) top();
		// Clicks the repair dialog's views.d actor to pay in coins.
		DialogTest.click((Actor) dialog.views.d);
		// The fire's spine plays explode (its clip advances as it is drawn) and the fire goes when
		// it ends, so nothing of the fire is drawn after its spine.
		SpineActor spine = (SpineActor) fire.target.b;
		// The spine must be the fire's last child, so nothing of the fire is drawn after it.
		assertSame(spine, fire.getChildren().peek());
		// Updating the animation state by one second and applying it to the skeleton plays the
		// explode clip to its end, and that end is what removes the fire.
		spine.getAnimationState().update(1f);
		spine.getAnimationState().apply(spine.getSkeleton());

		assertEquals(5000L - dialog.repairCost, user.coin.value);
		// The MyCoinItem counter must show the same coin value as the settings.
		assertEquals(user.coin.value, ((ItemBase) MergePageTest.screen.getStage().getRoot().findActor("MyCoinItem")).value);
		assertTrue(board.effects.isEmpty());
		assertNull(fire.getParent());
	}

	/** The host's ad service, with a rewarded video loaded, which the player watches to its end. */
	static final AdService READY_AD = new AdService() {
		// isRewardedReady always says yes, and showRewarded calls back at once with result true,
		// so every rewarded ad ends in the same call. The interstitial and banner methods do
		// nothing.
		public boolean isRewardedReady() { return true; }
		public void showRewarded(LorroLixCallback callback) {
			LorroLixCallback.CallbackData watched = new LorroLixCallback.CallbackData();
			watched.result = true;
			callback.callback(watched);
		}
		public void loadInterstitial() {}
		public void showInterstitial() {}
		public void setBannerVisible(boolean visible) {}
	};

	@Test
	public void theLoopsOfferBubbleBuysPiecesThatATapPutsOnTheBoard() {
		BaseElement stone = freshRoomStone();
		BoardState board = stone.board;
		// Room for the five pieces of the biggest bubble.
		dropOnStore(stone);
		MergePanel2 view = MergePageTest.page.mergePage;
		((LongPreference) MergeHelper.getInstance().state.lastWatchAdTime).setValue(0L);
		// The last-watch time was zeroed just above, so the offer loop may show a bubble at once.
		LorroLix.adService = READY_AD;
		try {
			// act(0f) runs the view's check without moving time, and that check must create
			// offerView.
			view.act(0f);
			assertNotNull(view.offerView);
			DialogTest.click(view.offerView);
			MagicBubbleDialog dialog = (MagicBubbleDialog) top();
			// Four coins are set, and the buy must take them all and leave the counter at 0.
			GameSettings.getInstance().settings.coin.setValue(4L);
			DialogTest.click(dialog.ui.iconButtonA);
			assertEquals(0L, GameSettings.getInstance().settings.coin.value);
			assertEquals(0L, ((ItemBase) MergePageTest.screen.getStage().getRoot().findActor("MyCoinItem")).value);
			// The bought bubble leaves, and the loop brings no other before three minutes.
			for (int i = 0; i < 40; i++) MergePageTest.screen.getStage().act(0.1f);
			// After 40 steps of 0.1 s, both the dialog and the offer view have left the stage.
			assertNull(dialog.getStage());
			assertNull(view.offerView.getStage());

			// The bought bubble is taken as the first entry of board.paths. count is how many
			// pieces it holds and free is the number of empty cells before it opens.
			RewardBubble bubble = (RewardBubble) board.paths.get(0);
			int count = bubble.count, free = board.purchase.findEmptyCells().size();
			DialogTest.click(bubble);
			for (int i = 0; i < 20; i++) MergePageTest.screen.getStage().act(0.1f);
			// Each piece fills one empty cell. For example, 10 free cells and a bubble of 5 must
			// leave 5.
			assertEquals(free - count, board.purchase.findEmptyCells().size());
			assertFalse(board.paths.contains(bubble));
		} finally {
			LorroLix.adService = null;
		}
	}

	@Test
	public void aFinishedRoomsTimedGiftShowsItsPieceThatAWatchedAdLeaves() {
		SettingsStore.getStore("_gameMerge_room_1").preferences.clear();
		// The room's cash was handed out just now, so the page places no cash and has free cells.
		SettingsStore.getStore("_gameMerge_room_1").putLong(false, "last_reward_time", TimeUtil.now());
		// Room 1 is marked finished before init, and after hide the page holds a timed gift in
		// board.listener.
		GameSettings.getInstance().settings.finishedRoomId.setValue(1);
		MergeHelper.getInstance().init();
		LorroLix.adService = READY_AD;
		try {
			MergePageTest.page.hide();
			BoardState board = MergePageTest.page.mergePage.gameState;
			CountdownElement gift = (CountdownElement) board.listener;
			Image image = (Image) ((Group) gift.findActor("eleGroup")).getChildren().first();
			// The gift's first image must use the very region object that the texture cache
			// returns for mergeCommon/cash4.
			assertSame(AssetCache.getInstance().textureCache.getRegion("mergeCommon/cash4"), ((TextureRegionDrawable) image.getDrawable()).getRegion());

			// In the merge view (paused), a touch on the board takes its piece.
			board.paused = true;
			// A down and an up on the gift's cell open a RewardedBubbleDialog. Clicking its slotF
			// starts the ad, which READY_AD completes at once.
			Vector2 cell = MergeGridGeometry.cellCenter(board.grid, gift.posX, gift.posY);
			MergeInputListener listener = new MergeInputListener(0, MergePageTest.page.mergePage.board);
			listener.touchDown(null, cell.x, cell.y, 0, 0);
			listener.touchUp(null, cell.x, cell.y, 0, 0);
			DialogTest.click((Actor) ((RewardedBubbleDialog) top()).ui.slotF);
			for (int i = 0; i < 10; i++) MergePageTest.screen.getStage().act(0.1f);
			// After ten steps the gift is gone, and the last piece in board.pieces is a cash4 in
			// the gift's own cell.
			assertNull(gift.getParent());
			BaseElement cash = board.pieces.get(board.pieces.size() - 1);
			assertEquals("cash4", cash.model.code);
			assertEquals(gift.posX, cash.posX);
			assertEquals(gift.posY, cash.posY);
		} finally {
			LorroLix.adService = null;
			// The finished room is reset even when an assertion fails, so the other tests still
			// start with no finished room.
			GameSettings.getInstance().settings.finishedRoomId.setValue(0);
		}
	}

	@Test
	public void aFinishedRoomStillOnFireAccruesNoCash() {
		SettingsStore.getStore("_gameMerge_room_1").preferences.clear();
		// Five hours since the last cash, but the room holds the fire points of an attack.
		SettingsStore.getStore("_gameMerge_room_1").putLong(false, "last_reward_time", TimeUtil.now() - 5 * 3600000L);
		// The saved damage is put in room 1's store before init, so the room starts with fire
		// points although five hours have passed since its last cash.
		SettingsStore.getStore("_gameMerge_room_1").putString("map_damaged", "1,1", false);
		GameSettings.getInstance().settings.finishedRoomId.setValue(1);
		MergeHelper.getInstance().init();
		try {
			// pending must stay false, so a room with fire points gets no cash however long it has
			// been.
			assertFalse(MergeHelper.getInstance().getRoomState(1).pending.value);
		} finally {
			// The room's store and finished room are reset even when the assertion fails, so the
			// other tests start from a fresh room 1.
			SettingsStore.getStore("_gameMerge_room_1").preferences.clear();
			GameSettings.getInstance().settings.finishedRoomId.setValue(0);
		}
	}
}
