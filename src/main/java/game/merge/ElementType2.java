/*
 * One element kind from the config, identified by its code together with its grade. equals and
 * hashCode use only that pair, so entries from different catalogs with the same pair are equal.
 * compareTo instead compares the text of the code followed by the grade.
 */
package game.merge;

import java.util.Objects;

public final class ElementType2 implements Comparable<ElementType2> {
    public String code;
    public int grade;
    public String image;
    public String gridType;
    public int sellPrice;
    public int buyPrice;
    public boolean canBeMerged;
    public boolean ad;
    /**
     * Set by ConfigLoader.link to the catalog that lists this type.
     */
    public ElementCatalog catalogInfo;

    @Override
    public final int compareTo(ElementType2 elementType2) {
        // Compares strings, not numbers: code "a" with grade 10 gives "a10", which sorts before
        // "a9" for grade 9.
        return (this.code + this.grade).compareTo(elementType2.code + elementType2.grade);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementType2)) {
            return false;
        }
        ElementType2 elementType2 = (ElementType2) obj;
        return this.grade == elementType2.grade && Objects.equals(this.code, elementType2.code);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.code, Integer.valueOf(this.grade)});
    }

    @Override
    public final String toString() {
        return "ElementTypeInfo{code='" + this.code + "', grade=" + this.grade + ", image='" + this.image + "', gridType='" + this.gridType + "', sellPrice=" + this.sellPrice + ", buyPrice=" + this.buyPrice + ", canBeMerged=" + this.canBeMerged + ", catalogInfo=" + this.catalogInfo + '}';
    }
}
