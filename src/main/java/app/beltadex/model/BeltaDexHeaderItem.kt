package app.beltadex.model

import app.list.ListItem

/** A section's header: its title and how many items follow. */
data class BeltaDexHeaderItem(val titleRes: Int, val count: Int) : ListItem
