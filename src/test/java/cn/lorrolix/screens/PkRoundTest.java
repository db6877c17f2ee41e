package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import org.junit.Test;

import app.booster3.BoosterView;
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
import chain.ActionQueue;
import cn.lorrolix.restful.entity.SocializeUser;

/**
 * A PK round as the party page starts it with its 32 matched players: the screen builds the
 * level, the ranking strip and the rivals' AI; when 16 rivals have cleared the level first, the
 * round is lost and the fail dialog shows, whose close goes back to the hub. A round won opens the
 * advance dialog, the third the success dialog.
 */
public class PkRoundTest {

	static PkFailDialog failDialog(MyGame game) {
		for (Actor actor : game.getCurrScreen().getStage().getActors()) {
			if (actor instanceof PkFailDialog) return (PkFailDialog) actor;
		}
		return null;
	}

	@Test
	public void aRoundEndsInItsResult() throws Exception {
		MyGame game = DashRoundTest.startPastLogo();

		// The party page's 32 seats: the player (hasBonus) and 31 matched users.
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

		for (EventListener listener : dialog.views.imageButton.getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(null, 0f, 0f);
		}
		assertTrue(game.loadingScreen.targetScreen instanceof MainScreen);

		// A round won: the board is cleared before 16 rivals finish; the first round advances, the
		// final one ends in the success dialog.
		for (int rank = 1; rank <= 3; rank += 2) {
			PkRankLoader last = round;
			AppHelper.startPkGame(entries);
			for (int frame = 0; frame < 3000 && (round == last || !round.started); frame++) {
				DashRoundTest.frames(game, 1);
				strip = game.getCurrScreen().getStage().getRoot().findActor("rankViewGroup");
				if (strip != null) round = ((PkRankingGroup) strip.getChildren().first()).round;
			}
			assertTrue(round != last && round.started);
			round.rankType = rank;
			round.elements.clear();
			Group boosters = game.getCurrScreen().getStage().getRoot().findActor("boosterGroup");
			new EmptyCheckHandler(((BoosterView) boosters.getChildren().first()).game).handle(null, new ActionQueue());
			Class<?> result = rank == 1 ? PkAdvancedDialog.class : PkSuccessDialog.class;
			for (int frame = 0; frame < 600 && shown(game, result) == null; frame++) {
				DashRoundTest.frames(game, 1);
			}
			assertNotNull(shown(game, result));
			assertTrue(me.hasTimeBonus);
			DashRoundTest.frames(game, 300);
		}
	}

	static <T> T shown(MyGame game, Class<T> type) {
		for (Actor actor : game.getCurrScreen().getStage().getActors()) {
			if (type.isInstance(actor)) return type.cast(actor);
		}
		return null;
	}
}
