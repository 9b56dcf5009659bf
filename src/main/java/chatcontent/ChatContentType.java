package chatcontent;

import thrift.ContentType;

/** Content types as the chat screens sort them; animated images are images to the protocol. */
public enum ChatContentType {
    IMAGE(ContentType.IMAGE),
    ANIMATED_IMAGE(ContentType.IMAGE),
    VIDEO(ContentType.VIDEO),
    AUDIO(ContentType.AUDIO);

    public final ContentType thrift;

    ChatContentType(ContentType thrift) {
        this.thrift = thrift;
    }
}
