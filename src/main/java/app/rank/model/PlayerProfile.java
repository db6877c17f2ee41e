/*
 * Holder for a player's avatar, name, level and timestamp; the boxed fields may be null.
 */
package app.rank.model;

public final class PlayerProfile {
    public String avatar;
    public String name;
    public Integer level;
    public Long timestamp;
}
