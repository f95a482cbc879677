// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError: why a request failed.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String detail, Throwable cause) {
        super(detail, cause);
    }
}
