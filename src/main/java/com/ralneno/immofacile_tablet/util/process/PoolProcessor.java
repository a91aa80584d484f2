/*
 * Keeps one count of running processes, such as pages loading, and passes each start and end on to
 * its registered listeners. A Processable registered here gets this instance as its listener, so
 * its onAdded and onProcessed calls move the count up and down. Listeners sit in a copy-on-write
 * list, so they can be added or removed while a notification is going out.
 */
package com.ralneno.immofacile_tablet.util.process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the processes running (requests, pages loading) and tells its listeners of each change.
 */
public class PoolProcessor implements ProcessListener {

    private static final PoolProcessor defaultInstance = new PoolProcessor();

    private final AtomicInteger count = new AtomicInteger();
    private final List<ProcessListener> listeners = new CopyOnWriteArrayList<>();

    public static PoolProcessor getDefaultInstance() {
        return defaultInstance;
    }

    public void registerListener(ProcessListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ProcessListener listener) {
        listeners.remove(listener);
    }

    public int currentProcess() {
        return count.get();
    }

    @Override
    public void onAdded() {
        // The count changes before listeners run, so a listener reading currentProcess sees the
        // new value.
        count.incrementAndGet();
        for (ProcessListener listener : listeners) {
            listener.onAdded();
        }
    }

    @Override
    public void onProcessed() {
        count.decrementAndGet();
        for (ProcessListener listener : listeners) {
            listener.onProcessed();
        }
    }

    /**
     * The source's processes are counted until it is unregistered.
     */
    public void register(Processable processable) {
        processable.setProcessListener(this);
    }

    public void unregister(Processable processable) {
        // Setting a null listener lets the source end a process still under way for this pool, as
        // MyWebChromeClient does, so the count does not stay raised.
        processable.setProcessListener(null);
    }
}
