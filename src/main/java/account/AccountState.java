package account;

/** Whether the account may use the service: active once registered, restricted when the server limits it. */
public class AccountState {
    private final boolean active;
    private final boolean restricted;

    public AccountState(boolean active, boolean restricted) {
        this.active = active;
        this.restricted = restricted;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
