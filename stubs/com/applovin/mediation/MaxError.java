// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
