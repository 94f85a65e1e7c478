// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
