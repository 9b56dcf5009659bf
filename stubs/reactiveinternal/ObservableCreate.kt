/*
 * Stand-in for the renamed Rx piece: an observable made from a Subscriber source. The source runs
 * on the subscribeOn executor, its values and error are delivered on the observeOn executor.
 */
package reactiveinternal

import java.util.concurrent.Executor
import java.util.function.Consumer
import reactive.Subscriber

class ObservableCreate<T>(private val source: Subscriber<T>) {
    private var subscribeOn = Executor { it.run() }
    private var observeOn = Executor { it.run() }

    fun subscribeOn(executor: Executor) = apply { subscribeOn = executor }

    fun observeOn(executor: Executor) = apply { observeOn = executor }

    @Suppress("UNCHECKED_CAST")
    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>) = subscribeOn.execute {
        val emitter = Emitter(observeOn, { onNext.accept(it as T) }, { onError.accept(it) })
        try {
            source.subscribe(emitter)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    class Emitter internal constructor(
        private val observeOn: Executor,
        private val next: (Any?) -> Unit,
        private val error: (Throwable) -> Unit,
    ) {
        @Volatile
        private var done = false

        fun onNext(value: Any?) {
            if (!done) observeOn.execute { next(value) }
        }

        fun onError(e: Throwable) {
            if (!done) observeOn.execute { error(e) }
            done = true
        }

        fun onComplete() {
            done = true
        }
    }
}
