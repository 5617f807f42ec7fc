// Stand-in for the Brightcove player SDK (not served): receives the events an EventEmitter emits.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
