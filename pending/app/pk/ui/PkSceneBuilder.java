package app.pk.ui;

import app.booster3.ElementBoardView;
import app.explode.ExplodeProp;
import game.GameContext;

public final class PkSceneBuilder extends ElementBoardView {
    public PkSceneBuilder(GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public final boolean hasTimeLimit() {
        return false;
    }

    @Override
    public final void createLinker() {
        // Both casts throw ClassCastException unless gameState is a PkRankLoader and gameScreen is
        // a LevelScreen2.
        ExplodeProp explodeProp = new ExplodeProp(this.gameScreen);
        explodeProp.effect = (PkRankLoader) explodeProp.gameState;
        explodeProp.board = (LevelScreen2) this.gameScreen;
        this.extraLayer = explodeProp;
    }

}
