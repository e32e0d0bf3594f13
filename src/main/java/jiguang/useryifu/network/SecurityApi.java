/*
 * Declares the app server's HTTP calls for Retrofit, grouped as account, group, red packet, short
 * video, verification and order calls; each method returns an unstarted Call that the caller
 * executes or enqueues. Bodies are either Gson JsonObject or fastjson JSONObject, chosen per
 * method, so a caller must build the matching type.
 */
package jiguang.useryifu.network;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;

import java.util.List;

import jiguang.useryifu.data.CallPhone;
import jiguang.useryifu.data.CommentVideo;
import jiguang.useryifu.data.Envelope;
import jiguang.useryifu.data.FileMsg;
import jiguang.useryifu.data.GroupInfo;
import jiguang.useryifu.data.Head;
import jiguang.useryifu.data.HttpRp;
import jiguang.useryifu.data.Isqiang;
import jiguang.useryifu.data.OrderMsg;
import jiguang.useryifu.data.RedPack;
import jiguang.useryifu.data.RenzhengResult;
import jiguang.useryifu.data.RpInfo;
import jiguang.useryifu.data.ShortVideo;
import jiguang.useryifu.data.User;
import jiguang.useryifu.data.UserInfo;
import jiguang.useryifu.data.VideoLike;
import jiguang.useryifu.network.callback.HttpResult;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app server's calls. Every answer is a {@link HttpResult} envelope (code 0 = success) except
 * the two red-packet calls that answer {@link RpInfo} and {@link HttpRp} directly.
 */
public interface SecurityApi {

    /* 账号 */
    @GET("api/sms/send")
    Call<HttpResult> verification(@Query("phone") String phone);

    @GET("api/sms/check")
    Call<HttpResult> codevoid(@Query("code") String code, @Query("phone") String phone);

    @POST("api/login")
    Call<HttpResult<User>> login(@Body JsonObject body);

    @POST("api/login/code")
    Call<HttpResult<User>> loginCode(@Body JsonObject body);

    @GET("api/login/wechat")
    Call<HttpResult<User>> wxlogin(@Query("type") String type, @Query("code") String code);

    @POST("api/register")
    Call<HttpResult<User>> registered(@Body JsonObject body);

    @GET("api/user/me")
    Call<HttpResult<User>> myInfoApi();

    @GET("api/user/byId")
    Call<HttpResult<User>> userByID(@Query("id") String id);

    /**
     * Takes a fastjson JSONObject, unlike the neighbouring user calls, which take Gson's
     * JsonObject.
     */
    @POST("api/user/info")
    Call<HttpResult<UserInfo>> updateInfo(@Body JSONObject body);

    @POST("api/user/update")
    Call<HttpResult<User>> updUser(@Body JsonObject body);

    @POST("api/user/phone")
    Call<HttpResult<User>> updPhone(@Body JsonObject body);

    /**
     * Sends every part in the list in one multipart request, where uploadFile below takes a single
     * part.
     */
    @Multipart
    @POST("api/upload")
    Call<HttpResult<Head>> upload(@Part List<MultipartBody.Part> file);

    @Multipart
    @POST("api/file")
    Call<HttpResult<FileMsg>> uploadFile(@Part MultipartBody.Part file);

    @POST("api/feedback")
    Call<HttpResult> AddFeedback(@Body JsonObject body);

    /* 群 */
    @GET("api/group")
    Call<HttpResult<GroupInfo>> GroupByGid(@Query("gid") long gid);

    /**
     * Answers only with code and msg; the stored settings are read back with GroupByGid.
     */
    @POST("api/group/save")
    Call<HttpResult> SaveGroup(@Body JsonObject body);

    /* 红包 */
    @POST("api/redpack/send")
    Call<HttpResult<RedPack>> sendRedPack(@Body JsonObject body);

    /**
     * Creates a one-to-one red packet; the RedPack in the answer holds the id that the info and
     * take calls below expect.
     */
    @POST("api/redpack/single/send")
    Call<HttpResult<RedPack>> getWechatToWechatRedPackAge(@Body JsonObject body);

    @GET("api/redpack/single/info")
    Call<HttpResult<Envelope>> infoByWechatToWechatRedPackAge(@Query("id") String rpId);

    /**
     * Takes a one-to-one packet for the given IM user; both id and im travel in the URL query.
     */
    @GET("api/redpack/single/take")
    Call<HttpResult<RedPack>> UpdWechatToWechatRedPackAge(@Query("id") String rpId, @Query("im") String im);

    /**
     * Answers RpInfo directly rather than an envelope, so its code and msg are read from RpInfo
     * itself.
     */
    @GET("api/redpack/info")
    Call<RpInfo> getRedInfoById(@Query("id") String rpId);

    /**
     * Sends the packet id and the IM user in the query and answers inside the envelope, unlike the
     * two unwrapped calls around it.
     */
    @GET("api/redpack/state")
    Call<HttpResult<Isqiang>> getRedInfoBywechatId(@Query("id") String rpId, @Query("im") String im);

    /**
     * Answers HttpRp directly, so success and the amount come from that object and not from an
     * envelope.
     */
    @POST("api/redpack/rob")
    Call<HttpRp> robRedPack(@Body JsonObject body);

    /* 短视频 */
    @GET("api/video/list")
    Call<HttpResult<List<ShortVideo>>> shortvideo();

    @GET("api/video/mine")
    Call<HttpResult<List<ShortVideo>>> myvideo();

    /**
     * Liked videos come as VideoLike, which wraps each video with its author, not as ShortVideo.
     */
    @GET("api/video/liked")
    Call<HttpResult<List<VideoLike>>> mylikevideo();

    /**
     * limit is a string while page is an int; both go into the query together with courseType and
     * videoId as given.
     */
    @GET("api/video/comments")
    Call<HttpResult<CommentVideo>> commentVideoList(@Query("limit") String limit, @Query("page") int page,
                                                    @Query("courseType") String courseType, @Query("videoId") String videoId);

    @POST("api/video/comment")
    Call<HttpResult> shortVideoComment(@Body JSONObject body);

    @POST("api/video/share")
    Call<HttpResult> courseShareSave(@Body JSONObject body);

    @POST("api/video/follow")
    Call<HttpResult> shortVideoApifollow(@Body JSONObject body);

    @POST("api/video/like")
    Call<HttpResult> likesave(@Body JSONObject body);

    @GET("api/video/unlike")
    Call<HttpResult> likedelete(@Query("videoId") String videoId);

    /* 实名认证 */
    @GET("api/face/sms")
    Call<HttpResult> FaceApiverification(@Query("phone") String phone);

    @POST("api/face/person")
    Call<HttpResult> FaceApiPerson(@Body JSONObject body);

    @POST("api/face/enterprise")
    Call<HttpResult> FaceApiEnterprise(@Body JSONObject body);

    /**
     * type picks which record to fetch, the same number that RenzhengResult reports.
     */
    @GET("api/face/detail")
    Call<HttpResult<RenzhengResult>> FaceApiDetail(@Query("type") int type);

    /* 订单 */
    @GET("api/order")
    Call<HttpResult<OrderMsg>> OrderInfoById(@Query("orderId") String orderId);

    @GET("api/order/phone")
    Call<HttpResult<CallPhone>> callApiphone(@Query("orderId") String orderId);

    @GET("api/order/arrived")
    Call<HttpResult<OrderMsg>> orderTypeArrived(@Query("orderId") String orderId);

    /**
     * location is sent as a single query string beside the order id, in whatever format the caller
     * builds.
     */
    @GET("api/order/gps")
    Call<HttpResult> orderGPS(@Query("location") String location, @Query("orderId") String orderId);
}
