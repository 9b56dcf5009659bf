package app.services.list

import jp.naver.line.androif.activity.services.viewmodel.ServiceListViewModel

/**
 * Action to save service history by service ID.
 */
class SaveServiceHistoryAction(
    private val viewModel: ServiceListViewModel,
    private val serviceId: Int
) {
    suspend operator fun invoke() {
        // Each invocation calls saveHistory again with the same serviceId.
        viewModel.repository.saveHistory(serviceId)
    }
}
