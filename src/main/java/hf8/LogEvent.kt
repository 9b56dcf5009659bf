package hf8

import ho3.LogCategory

/** An analytics event: the screen it comes from, what happened there and its parameters. */
sealed class LogEvent {
    data class ViewLogEvent(
        val logContext: String,
        val logName: Enum<*>,
        val logCategory: LogCategory,
        val logParams: Map<out Enum<*>, String>,
    ) : LogEvent()

    data class ClickLogEvent(
        val logContext: String,
        val logName: Enum<*>,
        val buttonAction: Enum<*>,
        val logParams: Map<out Enum<*>, String>,
    ) : LogEvent()
}
