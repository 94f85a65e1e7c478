// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.impl;

import com.applovin.mediation.MaxError;

public class TestModeError implements MaxError {
    private final int code;
    private final String message;

    public TestModeError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError(" + code + ", " + message + ")";
    }
}
