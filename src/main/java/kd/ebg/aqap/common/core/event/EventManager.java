/*
 * Keeps one process-wide registry of string-keyed listeners. onAlways adds a callback under an
 * event name, and emit hands the params string to every callback for that name, in registration
 * order, on the caller's thread.
 */
package kd.ebg.aqap.common.core.event;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventManager {

    private static final EventManager instance = new EventManager();

    /**
     * Each name maps to a copy-on-write list, so emit can iterate while another thread registers
     * without a ConcurrentModificationException.
     */
    private final Map<String, List<Consumer<String>>> listeners = new ConcurrentHashMap<>();

    public static EventManager getInstance() {
        return instance;
    }

    /**
     * 监听事件，每次发布都会执行
     */
    public void onAlways(String event, Consumer<String> listener) {
        listeners.computeIfAbsent(event, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void emit(String event, String params) {
        // An event with no listeners does nothing; an exception from one listener leaves emit and
        // skips the listeners after it.
        listeners.getOrDefault(event, Collections.emptyList()).forEach(listener -> listener.accept(params));
    }
}
