/*
 * Callback that receives one item at a time through accept2.
 */
package spatial;

public interface ItemConsumer {
    void accept2(Object item);
}
