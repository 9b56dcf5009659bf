/*
 * Passes the contact's mid and the selected flag to setFavoriteState and ignores the result, so a
 * failure shows no toast.
 */
package app.beltadex.contactbehavior

import oaitem.BeltaDexItem

/**
 * Suspend body for [OALongClickBehavior.onFavoriteClick]
 */
internal suspend fun OALongClickBehavior.OALongClickFavoriteClickSuspend(user: BeltaDexItem, selected: Boolean) {
    suspendContactBlocks.setFavoriteState(user.contact.mid, selected)
}
