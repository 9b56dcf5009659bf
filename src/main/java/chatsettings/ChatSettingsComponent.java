/*
 * Offers KEY, a factory that builds a new settings component on each create call. The component
 * holds no state, and the Context is not used.
 */
package chatsettings;

import android.content.Context;

import component.ComponentFactory;

/** The chat settings' component. */
public final class ChatSettingsComponent {
    public static final ComponentFactory<ChatSettingsComponent> KEY = new ComponentFactory<ChatSettingsComponent>() {
        @Override
        public ChatSettingsComponent create(Context context) {
            return new ChatSettingsComponent();
        }
    };
}
