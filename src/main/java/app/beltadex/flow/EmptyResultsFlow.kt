package app.beltadex.flow

import app.beltadex.model.BeltaDexSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** What an empty query shows: the default list, unfiltered. */
internal class EmptyResultsFlow(private val defaultListState: Flow<BeltaDexSection>) : Flow<BeltaDexSection> {
    override suspend fun collect(collector: FlowCollector<BeltaDexSection>) = defaultListState.collect(collector)
}
