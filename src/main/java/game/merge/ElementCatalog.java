/*
 * A named group of element types, whose list the loader sorts by grade.
 */
package game.merge;

import java.util.List;

public final class ElementCatalog {
    public String catalog;
    public String nameKey;
    public List<ElementType2> types;
}
