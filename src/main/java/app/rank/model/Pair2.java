/*
 * Key-value pair whose two final fields are fixed at construction.
 */
package app.rank.model;

public final class Pair2<K, V> {
    public final K key;
    public final V value;

    public Pair2(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
