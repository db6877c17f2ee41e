/*
 * Keeps a min-heap in a growable array where each node records its own index (heapPosition) and
 * owner, so a node can be removed from any position without searching. add appends a node and
 * sifts it up, and removeAt moves the last node into the freed slot and sifts it up or down. Every
 * move goes through swap, which keeps heapPosition matching the array. The element count lives in
 * _size and is read and written only through sizeUpdater.
 */
package app.heap

import app.scheduler.Scheduler

import java.util.Arrays
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class BinaryHeap<T>() where T : HeapNode, T : Comparable<in T> {

    @Volatile private var _size: Int = 0
    @JvmField var items: Array<T?>? = null

    fun add(node: Scheduler.ScheduledTask) {
        node.owner = this as Scheduler.TaskQueue
        var arr = items
        if (arr == null) {
            // The first add allocates 4 slots.
            arr = arrayOfNulls<HeapNode>(4) as Array<T?>?
            items = arr
        } else if (sizeUpdater.get(this) >= (arr?.size ?: 0)) {
            // The array doubles when it is full: with 4 of 4 slots used, it grows to 8 before the
            // new node is written.
            arr = Arrays.copyOf(arr!!, sizeUpdater.get(this) * 2)
            items = arr
        }

        val arrNonNull = arr!!
        val i = sizeUpdater.get(this)
        sizeUpdater.set(this, i + 1)
        arrNonNull[i] = node as T
        // heapPosition is set before siftUp so that the swaps that follow keep it current.
        node.heapPosition = i
        siftUp(i)
    }

    fun removeAt(index: Int): T {
        val arr = items!!

        // After the decrement, the size equals the index of the last node, which is the slot that
        // gets vacated.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        var position = index

        if (position < sizeUpdater.get(this)) {
            // The last node fills the removed slot, and the removed node ends up at the old last
            // index.
            swap(position, sizeUpdater.get(this))

            // Example: position 5 has parent (5-1)/2 = 2.
            val parent = (position - 1) / 2
            // A moved node smaller than its parent can only go up. Otherwise it sinks toward its
            // smaller child.
            if (position > 0 && arr[position]!!.compareTo(arr[parent]!!) < 0) {
                swap(position, parent)
                siftUp(parent)
            } else {
                while (true) {
                    var child = position * 2 + 1
                    if (child >= sizeUpdater.get(this)) break

                    val arrNonNull = items!!
                    // The right child is taken only when it is strictly smaller than the left one
                    if (child + 1 < sizeUpdater.get(this) &&
                        arrNonNull[child + 1]!!.compareTo(arrNonNull[child]!!) < 0) {
                        child++
                    }

                    // The loop stops once the node is not greater than its smaller child, so equal
                    // keys stay in place.
                    if (arrNonNull[position]!!.compareTo(arrNonNull[child]!!) <= 0) break
                    swap(position, child)
                    position = child
                }
            }
        }

        // The removed node now sits just past the new end. Clearing owner, setting heapPosition to
        // -1 and nulling the slot detach it from the heap.
        val result = arr[sizeUpdater.get(this)]!!
        result.owner = null
        result.heapPosition = -1
        arr[sizeUpdater.get(this)] = null
        return result
    }

    fun siftUp(index: Int) {
        var i = index

        while (i > 0) {
            val arr = items!!
            val parent = (i - 1) / 2
            // The loop stops at the first parent that is not greater, so equal keys are never
            // swapped.
            if (arr[parent]!!.compareTo(arr[i]!!) <= 0) break
            swap(i, parent)
            i = parent
        }
    }

    fun swap(first: Int, second: Int) {
        val arr = items!!
        val other = arr[second]!!
        val temp = arr[first]!!
        arr[first] = other
        arr[second] = temp
        other.heapPosition = first
        // Both moved nodes get their new indices, which keeps the position-based removal correct.
        temp.heapPosition = second
    }

    companion object {
        // Updates _size atomically through reflection on its field name
        @JvmField
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(
            BinaryHeap::class.java,
            BinaryHeap<*>::_size.name
        )
    }
}
