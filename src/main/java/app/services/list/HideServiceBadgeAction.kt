/*
 * Hides a single service badge by passing its id to the view model's repository when invoked.
 */
package app.services.list

import jp.naver.line.androif.activity.services.viewmodel.ServiceListViewModel

/**
 * Action to hide a service's badge.
 */
class HideServiceBadgeAction(
    private val viewModel: ServiceListViewModel,
    private val badge: ServiceBadge
) {
    suspend operator fun invoke() {
        viewModel.repository.hideBadge(badge.id)
    }
}
