/*
 * Stand-in for com.linecorp.rxeventbus.EventBus, the maker's own event-bus library: only the key
 * under which the app registers its one bus.
 */
package com.linecorp.rxeventbus;

import service.ServiceLocator;

public class EventBus {
    public static final ServiceLocator.Key<EventBus> KEY = new ServiceLocator.Key<>();
}
