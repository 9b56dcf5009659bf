/* Stand-in for the renamed Rx piece: the source an ObservableCreate runs for each subscription. */
package reactive

import reactiveinternal.ObservableCreate

interface Subscriber<T> {
    fun subscribe(emitter: ObservableCreate.Emitter)
}
