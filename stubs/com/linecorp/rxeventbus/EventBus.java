/*
 * Stand-in for com.linecorp.rxeventbus.EventBus, the maker's own event-bus library: only the key
 * under which the app registers its one bus.
 */
package com.linecorp.rxeventbus;

import util.NotificationUtil;

public class EventBus {
    public static final NotificationUtil.Key<EventBus> KEY = new NotificationUtil.Key<>();
}
