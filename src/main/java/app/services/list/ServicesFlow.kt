package app.services.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the service groups to a flat list of section headers, each followed by its service rows.
 */
class ServicesFlow(
    private val upstream: Flow<List<ServiceGroup>>,
    private val controller: ServiceListDataController
) : Flow<List<ServiceListItem>> {

    override suspend fun collect(collector: FlowCollector<List<ServiceListItem>>) {
        // Each collect call gets a fresh emitter, so every collector maps upstream on its own.
        upstream.collect(ServicesFlowEmitter(collector, controller))
    }
}
