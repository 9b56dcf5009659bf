/*
 * Maps each BeltaDexState from the source to one Boolean, emitting one value per source state
 * through a private collector built per collect call.
 */
package app.beltadex.flow

import app.beltadex.model.BeltaDexState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchNoResultsStateFlow(private val source: Flow<BeltaDexState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SearchNoResultsStateFlowCollector(collector))
    }

    private class SearchNoResultsStateFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<BeltaDexState> {
        /**
         * Query "ann", not loading and no friends gives true; an empty query gives false whatever
         * the friends list holds.
         */
        override suspend fun emit(value: BeltaDexState) {
            // True when not loading, nothing was found and a query was entered
            value.run { collector.emit(!isLoading && friends.isEmpty() && query.isNotEmpty()) }
        }
    }
}
