/*
 * One upgrade row: level, hp and a rewards string, with a readable toString.
 */
package app.rank.model;

public final class UpgradeConfig {
    public int level;
    public int hp;
    public String rewards;

    @Override
    public final String toString() {
        return "UpgradeConfig{level=" + level + ", hp=" + hp + ", rewards='" + rewards + '\'' + '}';
    }
}
