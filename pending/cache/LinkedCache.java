/*
 * Extends BaseCache with a HashMap from key to node, so getEntry answers from the map instead of
 * the node list. put appends to the list and records the node in the map, and remove clears both,
 * which keeps the two in step.
 */
package cache;

import java.util.HashMap;

/**
 * Linked cache that also keeps its nodes in a hash index for direct lookup by key.
 */
public final class LinkedCache<K,V> extends BaseCache<K,V> {
    public final HashMap<K, Node<K,V>> index = new HashMap<>();

    @Override
    public final Node<K, V> getEntry(K key) {
        return index.get(key);
    }

    @Override
    public final V remove(K key) {
        V result = super.remove(key);
        index.remove(key);
        return result;
    }

    /**
     * An existing key keeps its old value: that value is returned and the new one is dropped. A
     * new key gets a node at the tail, size grows by one and null is returned.
     */
    public final V put(K key, V value) {
        Node<K,V> found = getEntry(key);
        if (found != null) {
            return found.value;
        } else {
            // create
            final HashMap<K, Node<K,V>> index = this.index;

            Node<K,V> entry = new Node<>(key, value);
            size++;
            // An empty list has no tail, so the single node becomes both head and tail.
            if (tail == null) {
                head = tail = entry;
            } else {
                tail.next = entry;
                entry.prev = tail;
                tail = entry;
            }
            index.put(key, entry);
            return null;
        }
    }

}
