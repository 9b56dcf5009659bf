package talkservice;

import java.util.HashMap;
import java.util.Map;

/** A chat message; to is the chat's id. */
public class Message {
    public String id;
    public String from;
    public String to;
    public String text;
    public long createdTime;
    public final Map<String, String> contentMetadata = new HashMap<>();
}
