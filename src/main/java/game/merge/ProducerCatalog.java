/*
 * A named group of producers, sorted by code, with an unlocked value.
 */
package game.merge;

import java.util.List;

public final class ProducerCatalog {
    public String catalog;
    public String nameKey;
    public int unlocked;
    public List<Producer> producers;
}
