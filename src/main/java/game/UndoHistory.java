package game;

/**
 * A level's undo history: moves, the list of moves made; state, the game state they were made in.
 */
public final class UndoHistory {
	public Object moves, state;
}
