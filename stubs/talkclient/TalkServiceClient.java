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
    /** What the server holds for the user; a run fills the tables (agreements due, countries, users). */
    public final java.util.List<String> pendingAgreements = new java.util.ArrayList<>();
    public final java.util.Map<talkservice.CountryGroup, java.util.Set<String>> countryGroups = new java.util.EnumMap<>(talkservice.CountryGroup.class);
    public final java.util.Set<String> registeredMids = new java.util.HashSet<>();
    public final java.util.Set<String> friendMids = new java.util.HashSet<>();
    public boolean midAdTrackingOptedIn;
    public Boolean botUseAgreed;
    /** While set, these calls fail as when the server can't be reached. */
    public boolean mibeNexUnreachable;

    private void checkMibeNexReachable() throws org.apache.thrift.TException {
        if (mibeNexUnreachable) {
            throw new org.apache.thrift.TException("talk server unreachable");
        }
    }

    public java.util.List<String> getPendingAgreements() throws org.apache.thrift.TException {
        checkMibeNexReachable();
        return new java.util.ArrayList<>(pendingAgreements);
    }

    public java.util.Set<String> getUpdatedCountries(talkservice.CountryGroup group) throws org.apache.thrift.TException {
        checkMibeNexReachable();
        return new java.util.LinkedHashSet<>(countryGroups.getOrDefault(group, java.util.Collections.emptySet()));
    }

    public void optInMidAdTracking() throws org.apache.thrift.TException {
        checkMibeNexReachable();
        midAdTrackingOptedIn = true;
    }

    public void setBotUseAgreement(boolean agreed) throws org.apache.thrift.TException {
        checkMibeNexReachable();
        botUseAgreed = agreed;
    }

    /** Adds a registered user as a friend; an unknown mid is refused. */
    public friendadd.FriendAddResult addFriendByMid(String mid) throws org.apache.thrift.TException {
        checkMibeNexReachable();
        if (!registeredMids.contains(mid)) {
            return new friendadd.FriendAddResult.Failure(friendadd.FriendAddResult.FailureReason.INVALID_MID);
        }
        friendMids.add(mid);
        return friendadd.FriendAddResult.Success.INSTANCE;
    }

    // ---- app/addfriend/external ----

    // ---- app/beltadex ----

    // ---- chathistory ----
    /** Each chat's E2EE keys as the server backs them up, by key id; a run fills it. */
    public final java.util.Map<String, java.util.Map<Integer, byte[]>> e2eeKeyBackup = new java.util.concurrent.ConcurrentHashMap<>();

    public java.util.Map<Integer, byte[]> getE2EEKeys(String chatId) {
        return e2eeKeyBackup.getOrDefault(chatId, java.util.Collections.emptyMap());
    }

}
