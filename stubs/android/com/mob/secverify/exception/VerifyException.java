// Stand-in for MobTech SecVerify's error (com.mob.secverify.exception.VerifyException).
package com.mob.secverify.exception;

public class VerifyException extends Throwable {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
