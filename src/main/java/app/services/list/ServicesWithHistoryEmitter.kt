package app.services.list

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits services with history as a flat list with a history header; an empty history gives an empty list.
 */
class ServicesWithHistoryEmitter(
    private val downstream: FlowCollector<List<ServiceListItem>>,
    controller: ServiceListDataController
) : FlowCollector<List<MiniAppHistory>> {

    override suspend fun emit(value: List<MiniAppHistory>) {
        // An empty history emits an empty list instead of a lone header, so the section
        // disappears.
        val items: List<ServiceListItem> = if (value.isEmpty()) {
            emptyList()
        } else {
            // The header comes first with its flag fixed to false, then one row per entry in input
            // order.
            buildList {
                // Add history section header
                add(ServiceGroupSection(ServiceHeaders.history, false))

                // Add history services
                value.forEach { history ->
                    add(ServiceRow(ServiceModelMapper.map(history, false), ServiceHeaders.history))
                }
            }
        }
        downstream.emit(items)
    }
}
