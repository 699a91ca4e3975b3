// Stand-in for the ironSource SDK's placement: the reward it gives.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String rewardName;

    public Placement(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardName() {
        return rewardName;
    }
}
