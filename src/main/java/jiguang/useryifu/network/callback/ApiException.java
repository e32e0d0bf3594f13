/*
 * Unchecked exception whose message is exactly the error code string passed in.
 */
package jiguang.useryifu.network.callback;

public class ApiException extends RuntimeException {

    public ApiException(String errorCode) {
        super(getStatusInfo(errorCode));
    }

    private static String getStatusInfo(String code) {
        return code;
    }

}
