package account;

/** Whether the account may use the service: active once registered, restricted when the server limits it. */
public class AccountState {
    private volatile boolean active;
    private volatile boolean restricted;

    public AccountState(boolean active, boolean restricted) {
        this.active = active;
        this.restricted = restricted;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }
}
