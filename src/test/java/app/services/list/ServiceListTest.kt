/*
 * Checks the service list pipeline under Robolectric. Two flows turn service groups and a usage
 * history into flat lists of section headers and rows, and two actions write hidden badge ids and
 * history entries through the view model's repository. Each test compares whole emitted lists, so
 * the order of sections and rows is part of what is checked. Both flow tests share the controller
 * and the two history fixtures.
 */
package app.services.list

import jp.naver.line.androif.activity.services.viewmodel.ServiceListViewModel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceListTest {
    private val controller = ServiceListDataController()
    private val badged = MiniAppHistory(1, ServiceBadge("new-1"))
    private val plain = MiniAppHistory(2)

    @Test
    fun servicesFlowGivesEachGroupItsSectionThenItsRows() = runBlocking {
        // Group A holds a null entry, which yields no row. B has no entries but still yields its
        // section. Only A's section carries true, and the badged entry maps to BadgeFragment(true)
        // while the plain one maps to false.
        val groups = listOf(
            ServiceGroup(listOf(ServiceGroup.Entry(badged), ServiceGroup.Entry(null)), ServiceGroup.Info("A")),
            ServiceGroup(emptyList(), ServiceGroup.Info("B")),
            ServiceGroup(listOf(ServiceGroup.Entry(plain)), ServiceGroup.Info("C")),
        )
        val a = ServiceHeaders.Group("A")
        val c = ServiceHeaders.Group("C")
        assertEquals(
            listOf(
                ServiceGroupSection(a, true), ServiceRow(ServiceModel(1, BadgeFragment(true)), a),
                ServiceGroupSection(ServiceHeaders.Group("B"), false),
                ServiceGroupSection(c, false), ServiceRow(ServiceModel(2, BadgeFragment(false)), c),
            ),
            ServicesFlow(flowOf(groups), controller).toList().single(),
        )
    }

    @Test
    fun historyFlowGivesHeaderThenRowsOrNothingForAnEmptyHistory() = runBlocking {
        val h = ServiceHeaders.history
        // Each emitted history list becomes one output list: the header, then one row per entry in
        // the given order, each mapped with a false flag. An empty history emits an empty list
        // rather than a lone header.
        assertEquals(
            listOf(
                listOf(ServiceGroupSection(h, false), ServiceRow(ServiceModelMapper.map(plain, false), h), ServiceRow(ServiceModelMapper.map(badged, false), h)),
                emptyList(),
            ),
            ServicesWithHistoryFlow(flowOf(listOf(plain, badged), emptyList()), controller).toList(),
        )
    }

    @Test
    fun actionsHideTheBadgeAndRecordTheServiceInTheStore() = runBlocking {
        val viewModel = ServiceListViewModel(RuntimeEnvironment.getApplication())
        HideServiceBadgeAction(viewModel, ServiceBadge("new-7"))()
        SaveServiceHistoryAction(viewModel, 5)()
        SaveServiceHistoryAction(viewModel, 7)()
        // Saving a service used before moves it up rather than repeating it.
        SaveServiceHistoryAction(viewModel, 5)()
        // A second view model over the same application rereads the stored values, so the checks
        // do not rest on the first instance's memory.
        val reread = ServiceListViewModel(RuntimeEnvironment.getApplication()).repository
        assertEquals(setOf("new-7"), reread.getHiddenBadgeIds())
        // Saves of 5, 7, 5 leave [5, 7].
        assertEquals(listOf(5, 7), reread.getHistory())
    }
}
