// Stand-in for the Brightcove player SDK (not served): the player's event bus.
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    int on(String type, EventListener listener);

    int once(String type, EventListener listener);

    void off(String type, int token);

    void emit(String type);

    void emit(String type, Map<String, Object> properties);

    void respond(Event event);

    void enable();

    void disable();
}
