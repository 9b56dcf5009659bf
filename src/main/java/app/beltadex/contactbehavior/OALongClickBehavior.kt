/*
 * Starts each menu action as a coroutine in the given scope and returns at once. Hiding first
 * shows the progress dialog, while favoriting shows none.
 */
package app.beltadex.contactbehavior

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import oaitem.BeltaDexItem

/** The long-click menu of a BeltaDex item: favorite and hide, each run in scope. */
class OALongClickBehavior(
    context: Context,
    private val scope: CoroutineScope,
) {
    internal val suspendContactBlocks = SuspendContactBlocks()
    internal val eoContactControllerEvents = EoContactControllerEvents(context)

    fun onFavoriteClick(user: BeltaDexItem, selected: Boolean) {
        // The launched block's outcome is not returned to the caller.
        scope.launch { OALongClickFavoriteClickSuspend(user, selected) }
    }

    fun hideUser(user: BeltaDexItem) {
        eoContactControllerEvents.showProgress()
        scope.launch { OALongClickHideUserSuspend(user) }
    }
}
