@file:JvmName("AppUpgradeTasks")

package upgrade

import android.content.Context
import java.util.SortedMap
import jp.naver.line.androif.db.generalkv.dao.GeneralKey
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** Runs a task's coroutine to its end on the calling thread, as the upgrade hooks are synchronous. */
fun runToEnd(block: suspend CoroutineScope.() -> Any?) {
    runBlocking(block = block)
}

/**
 * The app's upgrade step: runs once the hooks of each task brought by a version newer than the
 * stored one, then stores the newest version. A first start only stores it. The database hooks
 * belong to the database's own upgrade.
 */
fun runAppUpgradeTasks(context: Context, tasks: SortedMap<Int, AppUpgradeTask>) {
    val stored = GeneralKeyValueDao.getInt(GeneralKey.APP_UPGRADED_VERSION, -1)
    val due = if (stored < 0) emptyList() else tasks.tailMap(stored + 1).values.toList()
    due.forEach { it.onPreUpgradeApp(context) }
    due.forEach { it.onPostUpgradeApp(context) }
    GeneralKeyValueDao.putInt(GeneralKey.APP_UPGRADED_VERSION, tasks.lastKey())
}
