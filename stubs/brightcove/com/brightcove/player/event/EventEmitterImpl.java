// Stand-in for the Brightcove player SDK (not served): an in-process EventEmitter; "*" listens to all types.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners are kept by token in registration order. respond collects those matching the type or
 * "*" under the lock and drops once-listeners as it picks them. It then calls them outside the
 * lock, stopping when one stops propagation.
 */
public class EventEmitterImpl implements EventEmitter {
    private final Map<Integer, String> types = new LinkedHashMap<>();
    private final Map<Integer, EventListener> listeners = new LinkedHashMap<>();
    private final List<Integer> onceTokens = new ArrayList<>();
    private int nextToken = 1;
    private boolean enabled = true;

    @Override
    public synchronized int on(String type, EventListener listener) {
        int token = nextToken++;
        types.put(token, type);
        listeners.put(token, listener);
        return token;
    }

    @Override
    public synchronized int once(String type, EventListener listener) {
        int token = on(type, listener);
        onceTokens.add(token);
        return token;
    }

    @Override
    public synchronized void off(String type, int token) {
        types.remove(token);
        listeners.remove(token);
        onceTokens.remove((Integer) token);
    }

    @Override
    public void emit(String type) {
        emit(type, null);
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type);
        if (properties != null) event.properties.putAll(properties);
        respond(event);
    }

    @Override
    public void respond(Event event) {
        if (!enabled) return;
        List<EventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Integer token : new ArrayList<>(types.keySet())) {
                String type = types.get(token);
                if ("*".equals(type) || type.equals(event.getType())) {
                    targets.add(listeners.get(token));
                    if (onceTokens.remove(token)) {
                        types.remove(token);
                        listeners.remove(token);
                    }
                }
            }
        }
        for (EventListener listener : targets) {
            if (event.isStopped()) break;
            listener.processEvent(event);
        }
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }
}
