package com.p3.bewoplaner.data.events;

/**
 * Indicate a direct logout.
 */
public class LogoutDirectlyEvent {

    /**
     * A plain marker with no payload; its type alone is the signal.
     */
    public LogoutDirectlyEvent() {}

}
