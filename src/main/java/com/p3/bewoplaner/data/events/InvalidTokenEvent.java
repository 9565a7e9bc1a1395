package com.p3.bewoplaner.data.events;

/**
 * Indicate the server rejected the token that was used.
 */
public class InvalidTokenEvent {

    /**
     * Posted on the default EventBus by ErrorHandlingResponseConverter before the request fails.
     */
    public InvalidTokenEvent() {}

}
