/*
 * Parsed room configuration that ConfigLoader.load fills and links.
 */
package game.merge;

import java.util.List;

public final class GameConfig {
    public List<ProducerCatalog> producers;
    public List<ElementCatalog> elements;
    public List<Reward> rewards;
    public boolean canWatchAd;
}
