package app.services.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for collecting services with history to display flat with headers.
 */
class ServicesWithHistoryFlow(
    private val upstream: Flow<List<MiniAppHistory>>,
    private val controller: ServiceListDataController
) : Flow<List<ServiceListItem>> {

    override suspend fun collect(collector: FlowCollector<List<ServiceListItem>>) {
        // Each collect call builds a new emitter and collects upstream again for that collector.
        upstream.collect(ServicesWithHistoryEmitter(collector, controller))
    }
}
