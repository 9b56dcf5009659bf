/*
 * Collects the BeltaDex flows built on a fixed two-contact BeltaDexViewModel and compares what
 * they emit for each state. Each state becomes one Friends section. A section with matches holds a
 * header counting its items, followed by the items; a section with no matches holds no items. Each
 * section also carries the query, and its last value is Friends.ordinal for an empty query and 0
 * otherwise. The size and no-results flows are checked on plain lists and states.
 */
package app.beltadex.flow

import app.beltadex.model.BeltaDexHeaderItem
import app.beltadex.model.BeltaDexSection
import app.beltadex.model.BeltaDexSection.Type.Friends
import app.beltadex.model.BeltaDexState
import jp.naver.line.androif.activity.beltadex.BeltaDexViewModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import oaitem.BeltaDexItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class BeltaDexFlowsTest {
    private val ann = BeltaDexItem(BeltaDexItem.Contact("u_ann", "Ann Lee"))
    private val bob = BeltaDexItem(BeltaDexItem.Contact("u_bob", "Bob"))
    private val vm = BeltaDexViewModel(listOf(ann, bob))

    private fun header(count: Int) = BeltaDexHeaderItem(Friends.titleRes, count)

    @Test
    fun everyStateBecomesOneFriendsSection() = runBlocking {
        val states = flowOf(BeltaDexState("", listOf(ann, bob), false), BeltaDexState("b", listOf(bob), false), BeltaDexState("zz", emptyList(), false))
        assertEquals(listOf(
            BeltaDexSection(Friends, listOf(header(2), ann, bob), "", 1, Friends.ordinal),
            BeltaDexSection(Friends, listOf(header(1), bob), "b", 1, 0),
            BeltaDexSection(Friends, emptyList(), "zz", 1, 0),
        ), BeltaDexFriendsFlow(states, vm).toList())
    }

    @Test
    fun defaultListAndSearchResultsHaveTheirOwnSectionIds() = runBlocking {
        val states = flowOf(BeltaDexState("", listOf(ann), false), BeltaDexState("a", listOf(ann), false))
        val (listId, searchId) = BeltaDexFriendsFlow(states, vm).toList().map { it.id }
        assertNotEquals(listId, searchId)
    }

    @Test
    fun emptyQueryShowsTheDefaultListAndAQueryItsMatches() = runBlocking {
        val transform = BeltaDexSearchTransform(vm)
        // Runs the transform for one query with this flow as its collector and gathers what it
        // emits.
        suspend fun search(query: String) = flow<BeltaDexSection> { transform(this, query) }.toList()
        assertEquals(listOf(BeltaDexSection(Friends, listOf(header(2), ann, bob), "", 1, Friends.ordinal)), search(""))
        assertEquals(listOf(BeltaDexSection(Friends, listOf(header(1), ann), "ann", 1, 0)), search("ann"))
        assertEquals(listOf(BeltaDexSection(Friends, emptyList(), "carl", 1, 0)), search("carl"))
    }

    @Test
    fun sizesAndNoResultsRule() = runBlocking {
        // Null entries are counted too, so listOf("a", null) has size 2.
        assertEquals(listOf(2, 0), BeltaDexSizeFlow(flowOf(listOf("a", null), emptyList<Any>())).toList())
        val states = flowOf(BeltaDexState("x", emptyList(), false), BeltaDexState("x", emptyList(), true),
            BeltaDexState("", emptyList(), false), BeltaDexState("a", listOf(ann), false), BeltaDexState("x", emptyList(), false))
        // Only a non-empty query with no matches and a false last field gives true. An empty query
        // or a true last field gives false.
        val noResults = listOf(true, false, false, false, true)
        assertEquals(noResults, SearchNoResultsFlow(states).toList())
        // The state-flow variant must give the same five values, including true again after the
        // falses.
        assertEquals(noResults, SearchNoResultsStateFlow(states).toList())
    }
}
