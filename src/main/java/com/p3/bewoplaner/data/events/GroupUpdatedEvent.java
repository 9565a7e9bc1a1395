package com.p3.bewoplaner.data.events;

/**
 * Indicate the groups have been updated.
 */
public class GroupUpdatedEvent {

    /**
     * Carries no data, so receivers get only the signal.
     */
    public GroupUpdatedEvent() {}

}
