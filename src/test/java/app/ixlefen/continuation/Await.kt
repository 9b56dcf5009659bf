@file:JvmName("Await")

package app.ixlefen.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking

/** Runs one client call in a coroutine; the call must suspend and come back boxed in Result by its frame. */
private fun outcome(call: (Continuation<Any?>) -> Any?): Result<Any?> = runBlocking {
    val r = suspendCoroutineUninterceptedOrReturn<Any?> { call(it) }
    @Suppress("UNCHECKED_CAST")
    if (r is Result<*>) r as Result<Any?> else error("not resumed through its frame: $r")
}

fun await(call: (Continuation<Any?>) -> Any?): Any? = outcome(call).getOrThrow()

fun failureOf(call: (Continuation<Any?>) -> Any?): Throwable? = outcome(call).exceptionOrNull()
