package jp.naver.line.androif.activity.group.member

import analytics.EventLogger

/** Hands the member screen's events to the analytics logger. */
class LogEventRecorder(val eventLogger: EventLogger)
