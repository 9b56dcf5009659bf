package app.beltadex.model

import app.list.ListItem

/** The BeltaDex list's state: the query, the friends found for it, and whether they are still loading. */
data class BeltaDexState(val query: String, val friends: List<ListItem>, val isLoading: Boolean)
