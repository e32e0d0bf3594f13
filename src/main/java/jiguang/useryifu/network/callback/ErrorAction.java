/*
 * Rx error callback that turns a failed request into one short toast, shown through the
 * application context. call hands the throwable to onFail, which checks connectivity first and
 * then the throwable's type, and picks exactly one handler. Each handler is a public method that a
 * subclass can override to change a single message.
 */
package jiguang.useryifu.network.callback;

import android.widget.Toast;

import com.google.gson.JsonParseException;

import jiguang.useryifu.application.JGApplication;
import jiguang.useryifu.network.NetworkUtils;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

public class ErrorAction implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        onFail(throwable);
    }

    // 根据具体错误类型 进行UI回显
    public void onFail(Throwable throwable) {
        // Connectivity is tested before the type. So when the device is offline, even an
        // ApiException or a parse error gets the network-unavailable toast.
        if (!NetworkUtils.isNetworkConnected()) { // 网络不可用
            onNetWorkDisabled(throwable);
        } else if (throwable instanceof HttpException) {
            onNetWorkException(throwable);
        } else if (throwable instanceof ApiException) {
            onServiceException(throwable);
        } else if (throwable instanceof JsonParseException) {
            onJsonException(throwable);
        } else { // 未知异常
            onUnknownException(throwable);
        }
    }
    public void onUnknownException(Throwable e) {
        Toast.makeText(JGApplication.getContext(), "请求错误,未知异常", Toast.LENGTH_SHORT).show();
    }

    public void onJsonException(Throwable e) {
        Toast.makeText(JGApplication.getContext(), "数据解析异常", Toast.LENGTH_SHORT).show();
    }

    public void onServiceException(Throwable e) {
        // Shows the exception's own message; for an ApiException that is the raw error code string
        // it was built with.
        Toast.makeText(JGApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }


    public void onNetWorkException(Throwable e) {
        Toast.makeText(JGApplication.getContext(), "服务器异常", Toast.LENGTH_SHORT).show();
    }

    public void onNetWorkDisabled(Throwable e) {
        Toast.makeText(JGApplication.getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
    }
}
