/*
 * Maps each BeltaDexState from the source to one Boolean, through a private collector created for
 * each collect call.
 */
package app.beltadex.flow

import app.beltadex.model.BeltaDexState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchNoResultsFlow(private val source: Flow<BeltaDexState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SearchNoResultsFlowCollector(collector))
    }

    private class SearchNoResultsFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<BeltaDexState> {
        /**
         * A state that is still loading emits false even with a query and no friends, so true can
         * only come once loading ends.
         */
        override suspend fun emit(value: BeltaDexState) {
            // True when not loading, nothing was found and a query was entered
            value.run { collector.emit(!isLoading && friends.isEmpty() && query.isNotEmpty()) }
        }
    }
}
