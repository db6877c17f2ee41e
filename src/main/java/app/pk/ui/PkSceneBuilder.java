package app.pk.ui;

import app.booster3.ElementBoardView;
import app.explode.ExplodeProp;
import game.GameContext;

public final class PkSceneBuilder extends ElementBoardView {
    public PkSceneBuilder(GameContext gameContext) {
        super(gameContext);
        createLinker();
    }

    public final boolean hasTimeLimit() {
        return false;
    }

    /** The PK game's board controller (ExplodeProp), made with the board view; LevelScreen2 hands it out. */
    public ExplodeProp extraLayer;

    public final void createLinker() {
        // Both casts throw ClassCastException unless gameState is a PkRankLoader and gameScreen is
        // a LevelScreen2.
        ExplodeProp explodeProp = new ExplodeProp(this.context);
        explodeProp.effect = (PkRankLoader) explodeProp.gameState;
        explodeProp.levelScreen = (LevelScreen2) this.context;
        this.extraLayer = explodeProp;
    }

}
