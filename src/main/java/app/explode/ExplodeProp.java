package app.explode;

import app.flow.handlers.EmptyCheckHandler;
import app.flow.handlers.SpineCreateHandler;
import app.flow.handlers.ToggleSwitchHandler;
import game.GameContext;
import chain.ActionQueue;
import app.game.board.BoardController;
import app.pk.ui.LevelScreen2;
import app.pk.ui.PkRankLoader;
import app.media.LogUtil;
import app.rank.RankEntry;
import rank.RankPanel;

/**
 * 爆炸道具：重置时给玩家加爆炸分。
 *
 */
public final class ExplodeProp extends BoardController {
	public PkRankLoader effect;
	public LevelScreen2 levelScreen;

	public ExplodeProp(GameContext context) {
		super(context);
	}

	@Override
	public final void init() {
		GameContext context = this.screen;
		ActionQueue actionQueue = this.actionQueue;
		// The spine and toggle handlers run before the actions from initActions, and the empty
		// check is always queued last.
		actionQueue.add(new SpineCreateHandler(context));
		actionQueue.add(new ToggleSwitchHandler(context));
		this.initActions();
		actionQueue.add(new EmptyCheckHandler(context));
	}
	
	@Override
	public final void reset() {
		countScore();
		LogUtil.logDebug("incrExplodeScore");
		super.reset();
	}

	/**
	 * The turn flow's own steps reload it (a key flown into its lock, a safe's keys, the opened
	 * safe, an add-moves card, a fan, a bomb): the cards they took count as a tapped one does.
	 */
	@Override
	public final void reload() {
		countScore();
		super.reload();
	}

	private void countScore() {
		// The screen must be a LevelScreen2, or the cast fails. The score is 100 for each card gone
		// from the board, tapped or not, as the round's target (maxScore) counts every board card;
		// it stays once the player has a time bonus.
		LevelScreen2 levelScreen = (LevelScreen2) this.screen;
		RankPanel progressData = levelScreen.progressData;
		RankEntry playerData = progressData.playerData;
		if (!playerData.hasTimeBonus) {
			playerData.baseScore = effect.maxScore - 100 * effect.elements.size();
			if (playerData.callback != null) {
				playerData.callback.run();
			}
			progressData.updateRank(true);
		}
	}
}
