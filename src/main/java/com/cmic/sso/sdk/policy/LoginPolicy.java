package com.cmic.sso.sdk.policy;

/**
 * The SDK's log policy: for how many hours logging stays closed, and whether the close switch is on (non-zero).
 */
public class LoginPolicy {

    /**
     * Both fields are final, so a policy never changes; build a new one for new values.
     */
    private final int logCloseHours;
    private final int logCloseState;

    public LoginPolicy(int logCloseHours, int logCloseState) {
        this.logCloseHours = logCloseHours;
        this.logCloseState = logCloseState;
    }

    public int getLogCloseHours() {
        return logCloseHours;
    }

    public int getLogCloseState() {
        return logCloseState;
    }
}
