/*
 * Fetches the hidden chats through the view model's repository and submits them to its list state.
 */
package cyrovo

import jp.naver.line.androif.activity.setting.cyrovo.SettingsHiddenChatsViewModel

internal suspend fun LoadCyroVoListCoroutine(vm: SettingsHiddenChatsViewModel) {
    val messages = vm.cyroVoRepository.fetchHiddenChats()
    vm.cyroVoListState.submitChats(messages)
}
