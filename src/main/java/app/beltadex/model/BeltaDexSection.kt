package app.beltadex.model

import app.list.ListItem
import jp.naver.line.androif.R

/** One section of the BeltaDex list: its items, the query they answer, its span count and its id. */
data class BeltaDexSection(val type: Type, val items: List<ListItem>, val query: String, val spanCount: Int, val id: Int) {
    enum class Type(val titleRes: Int) {
        Favorites(R.string.beltadex_section_favorites),
        Friends(R.string.beltadex_section_friends),
    }
}
