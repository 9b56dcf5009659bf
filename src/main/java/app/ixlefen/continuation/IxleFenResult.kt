@file:JvmName("IxleFenResult")

package app.ixlefen.continuation

/** Boxes a call's outcome (a value or a Result.Failure) in kotlin.Result, which Java can't construct. */
fun box(outcome: Any?): Any = Result.success(outcome)
