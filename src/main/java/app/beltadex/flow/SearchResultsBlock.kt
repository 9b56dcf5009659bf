package app.beltadex.flow

import app.beltadex.model.BeltaDexSection
import app.beltadex.model.BeltaDexState
import jp.naver.line.androif.activity.beltadex.BeltaDexViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

/** The search for a non-empty query: the Friends section of the friends whose name contains it, in any case. */
internal class SearchResultsBlock(
    private val query: String,
    private val viewModel: BeltaDexViewModel,
) : suspend (FlowCollector<BeltaDexSection>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BeltaDexSection>) {
        val matches = viewModel.friends.filter { it.contact.name.contains(query, ignoreCase = true) }
        BeltaDexFriendsFlow(flowOf(BeltaDexState(query, matches, false)), viewModel).collect(collector)
    }
}
