/*
 * Turns every BeltaDexState from the source into one Friends section; each collect call subscribes
 * to the source with a fresh collector that builds that section and emits it downstream.
 */
package app.beltadex.flow

import app.list.ListItem
import app.beltadex.model.BeltaDexHeaderItem
import app.beltadex.model.BeltaDexSection
import app.beltadex.model.BeltaDexState
import jp.naver.line.androif.activity.beltadex.BeltaDexViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BeltaDexFriendsFlow(
    private val source: Flow<BeltaDexState>,
    private val viewModel: BeltaDexViewModel,
) : Flow<BeltaDexSection> {

    override suspend fun collect(collector: FlowCollector<BeltaDexSection>) {
        source.collect(FriendsFlowCollector(collector, viewModel))
    }

    private class FriendsFlowCollector(
        private val collector: FlowCollector<BeltaDexSection>,
        viewModel: BeltaDexViewModel,
    ) : FlowCollector<BeltaDexState> {
        override suspend fun emit(value: BeltaDexState) {
            value.run {
                // The id is the Friends type's ordinal only while the query is empty; any
                // non-empty query gives 0.
                val id = BeltaDexSection.Type.Friends.ordinal.takeIf { query.isEmpty() } ?: 0
                // Show friends header on friends list & search results
                val header = BeltaDexSection.Type.Friends.titleRes.takeIf { friends.isNotEmpty() }
                    ?.let { BeltaDexHeaderItem(it, friends.size) }
                // The header, when present, comes before the friends, so three friends give four
                // items and no friends give an empty list.
                val items = buildList<ListItem> {
                    if (header != null) add(header)
                    addAll(friends)
                }
                collector.emit(BeltaDexSection(BeltaDexSection.Type.Friends, items, query, 1, id))
            }
        }
    }
}
