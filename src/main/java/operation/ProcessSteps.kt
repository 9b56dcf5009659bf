@file:JvmName("ProcessSteps")

package operation

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** One step of a Java process: a suspend call in Java form, made with the result of the step before. */
fun interface ProcessStep {
    fun call(previous: Any?, continuation: Continuation<Any?>): Any?
}

/**
 * Runs steps in order as the suspend body of a Java process: each is given the result of the one
 * before, and a step whose result is an Outcome ends the process with it. Returns the Outcome, or
 * COROUTINE_SUSPENDED and resumes continuation with it.
 */
fun runSteps(continuation: Continuation<in OperationProcessor.Outcome>, vararg steps: ProcessStep): Any? =
    suspend {
        var result: Any? = null
        for (step in steps) {
            result = suspendCoroutineUninterceptedOrReturn { step.call(result, it) }
            if (result is OperationProcessor.Outcome) break
        }
        result as OperationProcessor.Outcome
    }.startCoroutineUninterceptedOrReturn(continuation)
