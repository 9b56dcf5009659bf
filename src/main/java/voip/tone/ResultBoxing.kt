@file:JvmName("ResultBoxing")

package voip.tone

/**
 * kotlin.Result is a value class: Kotlin code boxes it with Result.box-impl and unboxes it with
 * unbox-impl, names Java can't spell. These two do the same for the module's Java frames and
 * runners: box takes the unboxed form (the success value or a Result.Failure) and gives a real
 * kotlin.Result, unbox gives the unboxed form back.
 */
@JvmName("box")
fun box(result: Result<Any?>): Any = result

@Suppress("UNCHECKED_CAST")
@JvmName("unbox")
fun unbox(boxed: Any): Result<Any?> = boxed as Result<Any?>
