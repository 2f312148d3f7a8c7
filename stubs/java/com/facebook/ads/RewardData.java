// Stand-in for Audience Network's RewardData: a user id and a currency, kept as given.
package com.facebook.ads;

public class RewardData {
    private final String userId;
    private final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }
}
