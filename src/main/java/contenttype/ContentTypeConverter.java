package contenttype;

import chatcontent.ChatContentType;

import thrift.ContentType;

/** Converts chat content types to the protocol's. */
public final class ContentTypeConverter {
    public static ContentType toThrift(ChatContentType type) {
        return type.thrift;
    }
}
