@file:JvmName("Io")

package jp.naver.line.androif.util

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs block on the IO dispatcher. The caller always suspends meanwhile and resumes through its
 * own dispatcher with block's value or exception.
 */
suspend fun <T> onIo(block: () -> T): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val resumed = continuation.intercepted()
    Dispatchers.IO.dispatch(EmptyCoroutineContext, Runnable { resumed.resumeWith(runCatching(block)) })
    COROUTINE_SUSPENDED
}
