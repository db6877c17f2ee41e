package app.model;

import app.card.ElementCard;

import cn.lorrolix.domino.entity.HistoryType;

/**
 * One move of a played level, kept for the undo booster: what kind of move, the card it moved
 * (target) and the card it spawned, and the card in play before it with that card's position and
 * rotation, at which turn.
 */
public final class HistoryRecord {
    public final HistoryType type;
    public ElementCard currentCard;
    public ElementCard target;
    public ElementCard spawned;
    public int turn;
    public float x;
    public float y;
    public float rotation;

    public HistoryRecord(HistoryType type) {
        this.type = type;
    }
}
