package squarechat;

import com.linecorp.square.v2.dao.chat.SquareChatTableAdapterImpl;

/** The square chats kept on the device. */
public final class SquareChatLocalDataSource {
    public final SquareChatTableAdapterImpl tableAdapter;

    public SquareChatLocalDataSource(SquareChatTableAdapterImpl tableAdapter) {
        this.tableAdapter = tableAdapter;
    }
}
