package chatroom;

import android.content.Context;

/** Helps with chat rooms. */
public final class ChatRoomHelper {
    public ChatRoomHelper(Context context) {
    }
}
