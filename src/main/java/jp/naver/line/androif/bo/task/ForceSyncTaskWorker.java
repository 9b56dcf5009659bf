package jp.naver.line.androif.bo.task;

/**
 * The background task a NOTIFIED_FORCE_SYNC operation queues; its input holds "revision",
 * "category" and "actionType".
 */
public final class ForceSyncTaskWorker {
}
