/*
 * Stand-in for the boxing the Kotlin compiler does for kotlin.Result (box-impl/unbox-impl),
 * whose names Java can't call: it hands on to kotlin.Result.
 */
@file:JvmName("ResultBoxing")

package runtime

/** Boxes a Result's raw value (a value or a Result.Failure), as a Result leaves a resume frame. */
fun box(value: Any?): Any = Result.success(value)

/** The raw value of a boxed Result (a value or a Result.Failure), as Java code holds a Result. */
@Suppress("UNCHECKED_CAST")
@JvmName("unbox")
fun unbox(boxed: Any): Result<Any?> = boxed as Result<Any?>

/** The value of a boxed Result, or null for a failure. */
fun valueOrNull(boxed: Any): Any? = (boxed as Result<*>).getOrNull()
