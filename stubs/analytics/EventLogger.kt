/*
 * Stand-in for the analytics service's event logger: analytics isn't rebuilt here. It keeps the
 * events it is given, in order.
 */
package analytics

import hf8.LogEvent

class EventLogger {
    val events = mutableListOf<LogEvent>()

    fun log(event: LogEvent) {
        events += event
    }
}
