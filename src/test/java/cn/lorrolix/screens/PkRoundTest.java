package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import org.junit.Test;

import app.booster3.BoosterView;
import app.card.ElementCard;
import app.card.SwitchConverterElement;
import app.context.GameSettings;
import app.flow.handlers.EmptyCheckHandler;
import app.param.AppHelper;
import app.pk.PkAdvancedDialog;
import app.pk.PkFailDialog;
import app.pk.PkSuccessDialog;
import app.pk.ui.PkRankLoader;
import app.pk.ui.PkRankingGroup;
import app.rank.RankEntry;
import app.rank.view.MyGame;
import app.shop.PartyPage;
import chain.ActionQueue;
import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.restful.entity.SocializeUser;
import galvaLin.SafeUtils;
import model.BaseSection;
import util.ElementUtils;

/**
 * A PK round as the party page starts it with its 32 matched players: the screen builds the
 * level, the ranking strip and the rivals' AI; when 16 rivals have cleared the level first, the
 * round is lost and the fail dialog shows, whose close goes back to the hub. A round won opens the
 * advance dialog, whose next-round step starts round 2 with the 16 through; the third round won
 * opens the success dialog.
 */
public class PkRoundTest {

	static PkFailDialog failDialog(MyGame game) {
		for (Actor actor : game.getCurrScreen().getStage().getActors()) {
			if (actor instanceof PkFailDialog) return (PkFailDialog) actor;
		}
		return null;
	}

	/** The party page's 32 seats: the player (hasBonus) and 31 matched users. */
	static ArrayList<RankEntry> matched() {
		ArrayList<RankEntry> entries = new ArrayList<RankEntry>();
		RankEntry me = new RankEntry(GameSettings.getInstance().settings.toSocializeUser());
		me.hasBonus = true;
		entries.add(me);
		for (int i = 1; i < 32; i++) {
			SocializeUser user = new SocializeUser();
			user.setId(i);
			user.setDisplayName("Player " + i);
			user.setHeadPicFileName("head_cn");
			entries.add(new RankEntry(user));
		}
		return entries;
	}

	@Test
	public void aRoundEndsInItsResult() throws Exception {
		MyGame game = DashRoundTest.startPastLogo();

		ArrayList<RankEntry> entries = matched();
		RankEntry me = entries.get(0);
		AppHelper.startPkGame(entries);
		for (int frame = 0; frame < 1500 && !(game.getCurrScreen() instanceof PKGameScreen); frame++) {
			DashRoundTest.frames(game, 1);
		}
		assertTrue(game.getCurrScreen() instanceof PKGameScreen);
		Group strip = game.getCurrScreen().getStage().getRoot().findActor("rankViewGroup");
		PkRankLoader round = ((PkRankingGroup) strip.getChildren().first()).round;
		for (int frame = 0; frame < 1500 && !round.started; frame++) {
			DashRoundTest.frames(game, 1);
		}
		assertTrue(round.started);
		assertEquals(32, round.rankings.size());
		for (RankEntry entry : entries) {
			if (!entry.hasBonus) assertNotNull(entry.reward);
		}

		// Sixteen rivals are one step from the end of the level.
		for (int i = 1; i <= 16; i++) {
			RankEntry rival = entries.get(i);
			rival.reward.type = round.maxScore - rival.reward.priority;
			rival.reward.extra = 0f;
		}
		for (int frame = 0; frame < 1500 && failDialog(game) == null; frame++) {
			DashRoundTest.frames(game, 1);
		}
		PkFailDialog dialog = failDialog(game);
		assertNotNull(dialog);
		assertTrue(round.finished);
		assertFalse(me.hasTimeBonus);
		assertEquals(16, round.ranked.size());

		tap(dialog.views.imageButton);
		assertTrue(game.loadingScreen.targetScreen instanceof MainScreen);

		// A round won: the board is cleared before 16 rivals finish; the first round advances, the
		// final one ends in the success dialog.
		for (int rank = 1; rank <= 3; rank += 2) {
			entries = matched();
			me = entries.get(0);
			AppHelper.startPkGame(entries);
			round = nextRound(game, round).round;
			round.rankType = rank;
			// The player's cards all placed: the level's whole score.
			me.baseScore = round.maxScore;
			round.elements.clear();
			Group boosters = game.getCurrScreen().getStage().getRoot().findActor("boosterGroup");
			new EmptyCheckHandler(((BoosterView) boosters.getChildren().first()).game).handle(null, new ActionQueue());
			Class<?> result = rank == 1 ? PkAdvancedDialog.class : PkSuccessDialog.class;
			for (int frame = 0; frame < 600 && shown(game, result) == null; frame++) {
				DashRoundTest.frames(game, 1);
			}
			assertNotNull(shown(game, result));
			assertTrue(me.hasTimeBonus);
			if (rank == 1) {
				// The advance dialog's next-round step: round 2 with the 16 through, each keeping
				// its AI template.
				ArrayList<RankEntry> through = new ArrayList<RankEntry>(round.rankings.subList(0, 16));
				ArrayList<Object> templates = new ArrayList<Object>();
				for (RankEntry entry : through) templates.add(entry.reward);
				PkRankingGroup next = nextRound(game, round);
				assertEquals(2, next.round.rankType);
				assertEquals(through, next.round.rankings);
				assertEquals(16, next.items.size());
				assertTrue(through.contains(me));
				for (int i = 0; i < 16; i++) {
					assertSame(templates.get(i), through.get(i).reward);
					assertFalse(through.get(i).hasTimeBonus);
				}
				round = next.round;
			}
		}
	}

	@Test
	public void aRoundIsWonOnce() throws Exception {
		MyGame game = DashRoundTest.startPastLogo();
		AppHelper.startPkGame(matched());
		PkRankingGroup ranking = nextRound(game, null);
		PkRankLoader round = ranking.round;
		tap(round.queueCards.get(0));
		DashRoundTest.frames(game, 30);
		// The board's last two cards: a plain card (a face-up one where there is one: it lies inside
		// a carpet's board) and, over it, an add-moves card, whose coins run the flow again 2 s
		// later; once they are taken the plain card is free, and the current card (given a gold
		// card's wild type) takes it.
		ElementCard last = round.elements.stream().filter(card -> card instanceof SwitchConverterElement)
				.sorted((a, b) -> Boolean.compare(b.animated, a.animated)).findFirst().get();
		round.elements.removeIf(card -> card != last && card.remove());
		ElementCard coins = SafeUtils.createElement(new BaseSection(ElementType.eleAddMoves.getId()), ranking.owner);
		coins.setPosition(last.getX(), last.getY());
		ranking.owner.hudController.elementLayer.addActor(coins);
		round.elements.add(coins);
		coins.flipOnce();
		ranking.owner.getBoardController().reset();
		last.flipOnce();
		round.currentCard.pendingElementTypes = ElementUtils.listOf(ElementType.eleGold);
		int wins = GameSettings.getInstance().settings.succTimes.value;
		tap(last);
		// Won: the board takes no more taps, and the coins' flow finds the round won.
		assertFalse(round.canTouchDown);
		tap(round.queueCards.get(0));
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end;) {
			DashRoundTest.frames(game, 1);
		}
		assertEquals(wins + 1, GameSettings.getInstance().settings.succTimes.value);
	}

	@Test
	public void aRoundClearedByItsLockAndKeyCarriesThePlayerThrough() throws Exception {
		MyGame game = DashRoundTest.startPastLogo();
		AppHelper.startPkGame(matched());
		PkRankingGroup ranking = nextRound(game, null);
		// The rivals wait, sixteen of them one card from the end.
		for (int i = 1; i < 32; i++) {
			RankEntry rival = ranking.round.rankings.get(i);
			if (i <= 16) rival.baseScore = rival.reward.type = ranking.round.maxScore - 100;
			rival.reward.extra = 1000f;
		}
		PkRankLoader round = ranking.round;
		// The board's last cards are a face-up lock and key, side by side on a board without a carpet
		// (where they could lie outside): the key flies into the lock, no tap.
		round.levelConfig.direct = null;
		round.elements.removeIf(card -> card.remove());
		for (ElementType type : new ElementType[] {ElementType.eleLock, ElementType.eleKey}) {
			ElementCard card = SafeUtils.createElement(new BaseSection(type.getId()), ranking.owner);
			card.setPosition(round.elements.size() * 300f, 0f);
			ranking.owner.hudController.elementLayer.addActor(card);
			round.elements.add(card);
			card.flipOnce();
		}
		ranking.owner.getBoardController().reload();
		for (int frame = 0; frame < 600 && shown(game, PkAdvancedDialog.class) == null; frame++) {
			DashRoundTest.frames(game, 1);
		}
		// The player cleared the board first: first in the advance dialog, and in round 2.
		assertNotNull(shown(game, PkAdvancedDialog.class));
		assertSame(ranking.myEntry.playerData, round.rankings.get(0));
		assertSame(ranking.myEntry.playerData, nextRound(game, round).myEntry.playerData);
	}

	@Test
	public void aNewMatchWaitsForItsPlayers() throws Exception {
		MyGame game = DashRoundTest.startPastLogo();
		AppHelper.goToMainPage(MainScreen.PAGE_PK);
		for (int frame = 0; frame < 1500 && !(game.getCurrScreen() instanceof MainScreen); frame++) {
			DashRoundTest.frames(game, 1);
		}
		PartyPage party = ((MainScreen) game.getCurrScreen()).partyPage;
		// A match cancelled once its 32 players had come in: their heads and entries stay.
		ArrayList<RankEntry> last = matched();
		for (int i = 1; i < 32; i++) {
			party.slots.get(i).bindData(last.get(i));
			party.entries.add(last.get(i));
		}
		tap(party.ui.start1);
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end;) {
			DashRoundTest.frames(game, 1);
		}
		// The new match waits for its own players.
		assertTrue(game.loadingScreen.targetScreen instanceof MainScreen);
	}

	static void tap(Actor actor) {
		for (EventListener listener : actor.getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(null, 0f, 0f);
		}
	}

	/** The ranking strip of the next round's screen once that round has started and its board's first steps have run. */
	static PkRankingGroup nextRound(MyGame game, PkRankLoader last) throws InterruptedException {
		for (int frame = 0; frame < 3000; frame++) {
			DashRoundTest.frames(game, 1);
			Group strip = game.getCurrScreen().getStage().getRoot().findActor("rankViewGroup");
			PkRankingGroup ranking = strip == null ? null : (PkRankingGroup) strip.getChildren().first();
			if (ranking == null || ranking.round == last || !ranking.round.started) continue;
			ActionQueue steps = ranking.owner.getBoardController().actionQueue;
			if (!steps.handlers.isEmpty() && steps.index >= steps.handlers.size()) return ranking;
		}
		throw new AssertionError("no next round");
	}

	static <T> T shown(MyGame game, Class<T> type) {
		for (Actor actor : game.getCurrScreen().getStage().getActors()) {
			if (type.isInstance(actor)) return type.cast(actor);
		}
		return null;
	}
}
