/*
 * Holds the merge board's state, controller, hint panel, an ad wrapper whose first element
 * MergeGestureListener treats as a Label, and a pending list; the listeners here read these
 * fields.
 */
package app.listener;

import com.badlogic.gdx.scenes.scene2d.Group;
import util.ObjectSextet;

import java.util.ArrayList;

import level.BoardState;
import level.MergeController;
import app.producer.ListCounterPanel;

public final class MergeBoardGroup extends Group {
    public BoardState gameState;
    public MergeController board;
    public ListCounterPanel hintView;
    public ObjectSextet adWrapper;
    public ArrayList pending;
}
