/*
 * Gives each thread its own T, built by the supplier on its first get(). Every built value is
 * recorded so that cleanAll can pass each one to the cleaner.
 */
package utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class MLAsync<T> extends ThreadLocal<T> {

    private final Map<Integer, T> refs = new HashMap<>();
    /**
     * Gives each created value its own key in refs.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(0);
    private final Supplier<T> constructor;
    private final Consumer<T> cleaner;

    public MLAsync(Supplier<T> constructor, Consumer<T> cleaner) {
        super();
        this.constructor = constructor;
        this.cleaner = cleaner;
    }

    public synchronized void cleanAll() {
        if (this.cleaner != null) {
            this.refs.values().forEach(cleaner);
        }
    }

    @Override
    protected T initialValue() {
        int localCount = this.threadCounter.getAndIncrement();
        T value = this.constructor.get();
        // refs is a plain HashMap shared by all threads, so the put here and the read in cleanAll
        // both lock on this.
        synchronized (this) {
            this.refs.put(localCount, value);
        }
        return value;
    }
}
