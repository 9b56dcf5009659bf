/*
 * Stand-in for the talk service's client: the talk server can't be had here. It keeps the
 * server's state in memory and computes each answer from it, so what one call writes a later call
 * reads back. Each area's calls stand in their own section below.
 */
package talkclient;

public class TalkServiceClient {
    private static final TalkServiceClient INSTANCE = new TalkServiceClient();

    public static TalkServiceClient getInstance() {
        return INSTANCE;
    }

    // ---- processors ----

    // ---- voip/tone ----
    /** The user's ring and ringback tones as the server keeps them (a run sets them). */
    public talkservice.RingToneSetting ringTone;
    public talkservice.RingbackToneSetting ringbackTone;

    public synchronized talkservice.RingToneSetting getRingTone() {
        return ringTone;
    }

    public synchronized talkservice.RingbackToneSetting getRingbackTone() {
        return ringbackTone;
    }

    /** Clears the ring tone if it is the tone named; any other id is an error. */
    public synchronized void clearRingTone(String toneId) throws org.apache.thrift.TException {
        if (ringTone == null || !ringTone.toneId.equals(toneId)) {
            throw new org.apache.thrift.TException("no ring tone " + toneId);
        }
        ringTone = null;
    }

    public synchronized void clearRingbackTone() {
        ringbackTone = null;
    }

    // ---- app/mibenex ----

    // ---- app/addfriend/external ----

    // ---- app/beltadex ----

}
