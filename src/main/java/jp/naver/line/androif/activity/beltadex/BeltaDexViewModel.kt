package jp.naver.line.androif.activity.beltadex

import app.beltadex.flow.BeltaDexFriendsFlow
import app.beltadex.model.BeltaDexSection
import app.beltadex.model.BeltaDexState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import oaitem.BeltaDexItem

/** The BeltaDex list's friends: the list shown with no query, and the friends a search looks through. */
class BeltaDexViewModel(val friends: List<BeltaDexItem>) {
    val defaultListState: Flow<BeltaDexSection> = BeltaDexFriendsFlow(flowOf(BeltaDexState("", friends, false)), this)
}
