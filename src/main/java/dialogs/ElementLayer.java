package dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.GameContext;
import game.GameState;

import java.util.ArrayList;

/**
 * The group the board's cards stand in (ElementBoardView builds it from the level's tiles), with
 * the carpet image behind them when the level has one.
 */
public final class ElementLayer extends Group {
    public GameContext context;
    public GameState model;
    public ArrayList elements;
    public Actor carpetBg;
}
