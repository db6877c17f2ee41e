package app.level;

import cn.lorrolix.domino.entity.ElementType;

import java.util.List;

/**
 * One level of the main game as LevelDataReader reads it from map/level_N.bat (the map's
 * properties and its board elements), eased or filled by the readers' adjustDifficulty.
 */
public final class LevelConfig {
    public int level;
    /** The board's size, from the map's width and height. */
    public float width;
    public float height;
    /** The board elements (model.BaseSection), in the map's order. */
    public List tiles;
    public int strategy;
    public int difficulty;
    public int maxTypes;
    /** The element types the level's cards show (maxTypes of them). */
    public List<ElementType> elementTypes;
    public int moves;
    public int combo;
    public int smart;
    /** The matches a queue card may make before the board deals bad types (GoodBadStrategy). */
    public int matchLimit;
    public float remindInterval;
    /** The queue's element names, from the map's "queueList" (names split on ';'). */
    public List queueList;
    public String direct;
    /** How many of each special element go on random free tiles. */
    public int golds;
    public int addMoves;
    public int bigCards;
    public int switchs;
    public int converters;
    public int twoSections;
    public int fans;
    public int helpers;
    public int passes;
    public int chips;
}
