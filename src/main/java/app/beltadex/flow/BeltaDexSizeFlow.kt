/*
 * Emits the size of each list the source emits, in the same order, so a source emitting [a, b]
 * then [] yields 2 then 0.
 */
package app.beltadex.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BeltaDexSizeFlow(private val source: Flow<List<*>>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SizeFlowCollector(collector))
    }

    private class SizeFlowCollector(
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            collector.emit(value.size)
        }
    }
}
