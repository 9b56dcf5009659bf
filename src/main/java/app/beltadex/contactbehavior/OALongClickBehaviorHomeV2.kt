/*
 * Starts each contact action as a coroutine in the given scope and returns at once. Block, delete
 * and hide show the progress dialog before launching, so it appears before the launched work
 * starts; favoriting shows none.
 */
package app.beltadex.contactbehavior

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The long-click menu of a contact on the home tab: block, delete, favorite and hide, each run in scope. */
class OALongClickBehaviorHomeV2(
    context: Context,
    private val scope: CoroutineScope,
) {
    internal val suspendContactBlocks = SuspendContactBlocks()
    internal val eoContactControllerEvents = EoContactControllerEvents(context)

    /**
     * Wraps only a mid; favoriting takes it in this form, while the other actions take the bare
     * mid.
     */
    data class Item(val mid: String)

    fun blockUser(mid: String) {
        eoContactControllerEvents.showProgress()
        scope.launch { HomeV2BlockUserSuspend(mid) }
    }

    fun deleteUser(mid: String) {
        eoContactControllerEvents.showProgress()
        scope.launch { HomeV2DeleteUserSuspend(mid) }
    }

    fun onFavoriteClick(item: Item, designated: Boolean) {
        scope.launch { HomeV2FavoriteClickSuspend(item, designated) }
    }

    fun hideUser(mid: String) {
        eoContactControllerEvents.showProgress()
        scope.launch { HomeV2HideUserSuspend(mid) }
    }
}
