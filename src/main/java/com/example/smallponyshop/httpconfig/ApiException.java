/*
 * Carries a server error code with its message; ExceptionHandler compares the code with
 * Constants.RELOGIN to pick the forced-logout path.
 */
package com.example.smallponyshop.httpconfig;

/**
 * 带错误码的接口异常
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
