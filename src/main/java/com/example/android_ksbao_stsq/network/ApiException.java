/*
 * Unchecked error for a failed backend reply, carrying a request status, the server's status as
 * code, and a message. RxUtil.handleResult throws it with status 0.
 */
package com.example.android_ksbao_stsq.network;

/**
 * 接口返回的错误：status 为请求码，code 为服务器的 status。
 */
public class ApiException extends RuntimeException {

    private int status;
    private final int code;

    public ApiException(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ApiException{status=" + status + ", code=" + code + ", message=" + getMessage() + "}";
    }
}
