/*
 * Flattens each upstream list of groups into section-then-rows items and forwards one list
 * downstream per upstream emission.
 */
package app.services.list

import kotlinx.coroutines.flow.FlowCollector

class ServicesFlowEmitter(
    private val downstream: FlowCollector<List<ServiceListItem>>,
    controller: ServiceListDataController
) : FlowCollector<List<ServiceGroup>> {

    override suspend fun emit(value: List<ServiceGroup>) {
        val items = value.flatMap { (entries, info) ->
            val rows = entries
                .mapNotNull { it.history }
                .map { ServiceRow(ServiceModelMapper.map(it, false), ServiceHeaders.Group(info.name)) }

            // Rows exist only for entries with history, so a group with none still gets its
            // section, flagged false.
            val hasFragment = rows.any { it.model.fragment.isVisible() }
            listOf(ServiceGroupSection(ServiceHeaders.Group(info.name), hasFragment)) + rows
        }
        downstream.emit(items)
    }
}
