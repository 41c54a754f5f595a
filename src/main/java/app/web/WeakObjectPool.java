/*
 * A fixed-size stack of weak references: push stores an item in the next slot and pop returns the
 * newest, both synchronized on the pool. Because the references are weak, pop returns null once
 * the garbage collector has reclaimed the object, as well as when the pool is empty, so callers
 * must handle null either way.
 */
package app.web;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 弱引用对象池
 *         弱引用，如果这个对象只被弱引用引用着,当程序的堆需要回收内存的时候，这个对象就会被回收.
 */
public final class WeakObjectPool<T> {

    public WeakReference<T>[] items;
    /**
     * Index of the newest slot, or -1 when the pool is empty.
     */
    public int top = -1;
    public int capacity;

    public WeakObjectPool() {
        this(5);
    }

    @SuppressWarnings("unchecked")
    public WeakObjectPool(int capacity) {
        this.capacity = capacity;
        items = (WeakReference<T>[]) Array.newInstance(WeakReference.class, capacity);
    }

    public synchronized boolean push(T item) {
        // With capacity 5, pushes fill indices 0 to 4 and a sixth push returns false.
        if (top == -1 || top < items.length - 1) {
            top += 1;
            items[top] = new WeakReference<T>(item);
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public synchronized T pop() {
        if (top != -1 && top <= items.length) {
            T result = items[top].get();
            items[top] = null;
            top -= 1;
            return result;
        }
        return null;
    }

    public int getCapacity() {
        if (items == null) {
            return 0;
        } else {
            return items.length;
        }
    }

    // 清理弱引用
    public void clear2() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                items[i].clear();
            }
            items[i] = null;
        }
        top = -1;
    }
}
