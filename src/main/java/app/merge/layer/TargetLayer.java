package app.merge.layer;

import app.grid.GridPosition;
import app.level.MergeLevelData;
import app.merge.widget.TargetFrame;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import level.BoardState;

/** The merge room's target tiles and the frames of its target groups; the main page fills it. */
public final class TargetLayer extends Group {
    public ArrayList<GridPosition> targets;
    public ArrayList<TargetFrame> frames;
    public BoardState board;
    public MergeLevelData data;
}
