/*
 * Builds a new Retrofit client on each call. Its requests time out after 15 seconds while
 * connecting and 30 while reading, carry the current token header when one exists, and deliver
 * callbacks on the main thread.
 */
package jiguang.useryifu.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import jiguang.useryifu.Util.ConstantsUtils;
import jiguang.useryifu.Util.UserConstants;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /* 服务器地址, 可用系统属性 app.baseUrl 改指别处 */
    public static final String BASE_URL_PROPERTY = "app.baseUrl";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Retrofit getRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The token is read for each request, so a login after this client was built
                    // still takes effect; with no token the header is left off.
                    String token = UserConstants.getInstance().token();
                    if (token != null) request.header("token", token);
                    return chain.proceed(request.build());
                })
                .build();
        // The base URL comes from the system property when it is set, and otherwise from the
        // constant.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, ConstantsUtils.BASE_URL))
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
