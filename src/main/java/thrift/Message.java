package thrift;

/** A message of the talk protocol; an end-to-end encrypted one carries its text in chunks, sealed with key keyId. */
public class Message {
    public String id;
    public String text;
    public byte[] chunks;
    public int keyId;
}
