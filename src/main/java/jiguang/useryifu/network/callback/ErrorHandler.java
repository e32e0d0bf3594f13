/*
 * Supplies an Rx error action that passes every throwable to doError, which sorts it into
 * IOException, HttpException or ApiException branches by instanceof checks in that order.
 */
package jiguang.useryifu.network.callback;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

public class ErrorHandler {

    public static Action1<Throwable> throwableError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                doError(e);
            }
        };
    }

    public static void doError(Throwable e) {
        if (e instanceof IOException) {
            //网络错误
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            //http error
        } else if (e instanceof ApiException) {
            // For an ApiException the message is the error code itself, because ApiException
            // passes its argument through unchanged.
            String errorCode = e.getMessage();
        }
    }
}
