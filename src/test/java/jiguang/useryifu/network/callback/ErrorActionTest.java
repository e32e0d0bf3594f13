/*
 * Checks which toast ErrorAction shows for each kind of failure, that ErrorHandler.throwableError
 * shows none, and that a real request that cannot connect ends with the network toast through
 * BaseCallBack.
 */
package jiguang.useryifu.network.callback;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import jiguang.useryifu.Host;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorActionTest {

    private static String toastFor(Throwable e) {
        // Observable.error signals on subscription, so the toast already exists when the next line
        // reads it; no toast reads as the string "null".
        Observable.error(e).subscribe(o -> { }, new ErrorAction());
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFailureGetsItsToast() {
        assertEquals("服务器异常", toastFor(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals("余额不足", toastFor(new ApiException("余额不足")));
        assertEquals("数据解析异常", toastFor(new JsonParseException("bad")));
        assertEquals("请求错误,未知异常", toastFor(new IOException("reset")));

        // With no active network the connectivity check wins over the exception type, so the same
        // ApiException now yields the network-unavailable toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("网络不可用", toastFor(new ApiException("余额不足")));
    }

    @Test
    public void errorHandlerTakesTheFailureQuietly() {
        // Earlier toasts are cleared first, so that only a toast from this subscription could fail
        // the assertion.
        ShadowToast.reset();
        Observable.error(new ApiException("401")).subscribe(o -> { }, ErrorHandler.throwableError());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestThatCannotConnectShowsTheNetworkToast() throws Exception {
        // Pointing the base URL at a closed loopback port makes the call fail to connect, which
        // drives BaseCallBack's failure path instead of onSuccess.
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:1/"); // nothing listens there
        try {
            RetrofitHelper.getRetrofit().create(SecurityApi.class).verification("13800000001").enqueue(new BaseCallBack<HttpResult>() {
                @Override
                public void onSuccess(Call<HttpResult> call, Response<HttpResult> response) { }
            });
            // await idles the main looper up to 400 times with 10 ms pauses, about four seconds in
            // all, while the failure posts its toast.
            Host.await(() -> "网络异常".equals(Host.toast()));
        } finally {
            System.clearProperty(RetrofitHelper.BASE_URL_PROPERTY);
        }
    }
}
