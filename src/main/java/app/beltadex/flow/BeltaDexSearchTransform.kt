/*
 * Picks what a search emits: an empty query replays the view model's default list state through
 * EmptyResultsFlow, otherwise a flow built from SearchResultsBlock for that query.
 */
package app.beltadex.flow

import app.beltadex.model.BeltaDexSection
import jp.naver.line.androif.activity.beltadex.BeltaDexViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class BeltaDexSearchTransform(private val viewModel: BeltaDexViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BeltaDexSection>, query: String) {
        collector.emitAll(
            if(query.isEmpty()) {
                EmptyResultsFlow(viewModel.defaultListState)
            } else {
                flow(SearchResultsBlock(query, viewModel))
            }
        )
    }
}
