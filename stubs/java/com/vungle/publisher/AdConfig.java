// Stand-in for the Vungle SDK's ad configuration (AdConfig): holds the incentivized user id.
package com.vungle.publisher;

public class AdConfig {
    private String incentivizedUserId;

    public void setIncentivizedUserId(String userId) {
        incentivizedUserId = userId;
    }
}
