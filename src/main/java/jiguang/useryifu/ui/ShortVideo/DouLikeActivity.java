/*
 * Shows the user's liked short videos as a vertical pager, one full-screen video per page, with
 * like, follow, comment and share actions on each page. When the intent's "flag" extra is 3,
 * initView fetches the list once and opens it at the page given by the "index" extra.
 * ListVideoAdapter binds each VideoLike, the snap helper settles one page per fling, and the
 * scroll listener then starts that page's player. Every comment sheet reuses one
 * VideoCommentAdapter and the shared mData, page and isLoadMore fields. share sends a WeChat
 * request and then records the share on the server.
 */
package jiguang.useryifu.ui.ShortVideo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.weight.CircleImageView;
import jiguang.useryifu.base.BaseRecAdapter;
import jiguang.useryifu.base.BaseRecViewHolder;
import jiguang.useryifu.data.CommentVideo;
import jiguang.useryifu.data.VideoLike;
import jiguang.useryifu.network.RetrofitHelper;
import jiguang.useryifu.network.SecurityApi;
import jiguang.useryifu.network.callback.BaseCallBack;
import jiguang.useryifu.network.callback.HttpResult;
import jiguang.useryifu.ui.adapter.VideoCommentAdapter;
import jiguang.useryifu.weight.MyVideoPlayer;

import me.leefeng.promptlibrary.PromptDialog;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class DouLikeActivity extends AppCompatActivity {

    @BindView(R.id.rv_page2)
    RecyclerView rvPage2;
    /**
     * Adapter position of the page that last settled. The scroll listener compares against it so
     * that a page that settles again is not restarted. It starts at the tapped video's index, which
     * onHolder autoplays like position 0.
     */
    private int currentPosition;

    /**
     * Created only in the success callback of the liked-video request, so it is null until that
     * response arrives.
     */
    private ListVideoAdapter videoAdapter;
    /**
     * Backing list for videoAdapter, filled from the response. The scroll listener uses its size
     * to detect that the last page has settled again.
     */
    private List<VideoLike> urlList;
    /**
     * Assigned when the liked-video list arrives. The scroll listener passes it layoutManager to
     * find the page that settled.
     */
    private PagerSnapHelper snapHelper;
    /**
     * One comment adapter, created in initView, backs every comment sheet. showdialog attaches it
     * to each new sheet's list and replaces its load-more listener.
     */
    private VideoCommentAdapter adapter;
    /**
     * Rows of the open comment sheet. They are cleared when a sheet opens, replaced by a
     * first-page fetch, and appended to by a load-more fetch.
     */
    private List<CommentVideo.ListBean> mData = new ArrayList<>();
    /**
     * Chooses whether a comments response replaces mData (false) or appends to it (true). Only a
     * load-more request sets it to true; opening a sheet, refreshing, posting a comment and a
     * settled scroll all clear it.
     */
    private Boolean isLoadMore = false;
    /**
     * Last requested comment page. A load-more increments it before fetching, and only a settled
     * scroll resets it to 1, so a second sheet opened without scrolling continues from the
     * previous count.
     */
    private int page = 1;
    private PromptDialog promptDialog;
    private LinearLayoutManager layoutManager;

    /**
     * The WeChat API handle, created and registered in onCreate; share sends its requests through
     * it.
     */
    private IWXAPI wxAPI;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dou);
        ButterKnife.bind(this);
        // Registers the app id with the WeChat SDK before any share request can be sent through
        // wxAPI.
        wxAPI = WXAPIFactory.createWXAPI(DouLikeActivity.this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");

        promptDialog = new PromptDialog(this);
        //设置自定义属性
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(0);

        promptDialog.setViewAnimDuration(0);
        // The loading prompt stays up until the liked-video list arrives or its error is shown.
        promptDialog.showLoading("正在加载");
        // ButterKnife.bind above must run first, because both initView and addListener use
        // rvPage2.
        initView();
        addListener();

        // On API 21 and up, lays content out under a transparent status bar so the video page
        // reaches the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


    }

    /**
     * Wired to the back button by DouLikeActivity_ViewBinding. It only closes the screen.
     */
    @OnClick({R.id.ibBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;

        }

    }

    /**
     * Creates the comment adapter on mData, then requests the liked videos only when "flag" is 3.
     * For any other flag no request is sent, so the list stays empty.
     */
    private void initView() {
        adapter = new VideoCommentAdapter(mData);

        //创建视频资源的实体List
        urlList = new ArrayList<>();
        if (getIntent().getIntExtra("flag", 0) == 3) {
            // The index arrives as a string and is parsed here, so "2" opens at the third video. A
            // missing or non-numeric extra makes parseInt throw before any request is sent.
            int index = Integer.parseInt(getIntent().getStringExtra("index"));
            RetrofitHelper.getRetrofit().create(SecurityApi.class).mylikevideo()
                    .enqueue(new BaseCallBack<HttpResult<List<VideoLike>>>() {
                        @Override
                        public void onSuccess(@NotNull Call<HttpResult<List<VideoLike>>> call, @NotNull Response<HttpResult<List<VideoLike>>> response) {
                            // A code of 0 marks success in every HttpResult checked in this class.
                            // Any other code shows the server's message instead.
                            if (response.body().getCode() == 0) {
                                urlList.addAll(response.body().getData());

                                // The snap helper is attached before the adapter is set, so the
                                // first fling already settles on exactly one page.
                                snapHelper = new PagerSnapHelper();
                                snapHelper.attachToRecyclerView(rvPage2);

                                videoAdapter = new ListVideoAdapter(urlList);
                                // A vertical list with the item height forced to MATCH_PARENT in
                                // onHolder gives one video per screen.
                                layoutManager = new LinearLayoutManager(DouLikeActivity.this, LinearLayoutManager.VERTICAL, false);
                                rvPage2.setLayoutManager(layoutManager);
                                // Jumps straight to the tapped video, which starts itself on bind
                                // as the current page. Positions past the end of the list are left
                                // to RecyclerView to ignore.
                                currentPosition = index;
                                rvPage2.setAdapter(videoAdapter);
                                rvPage2.scrollToPosition(index);

                                promptDialog.dismiss();
                            } else {
                                promptDialog.dismiss();
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }
                    });

        }


    }


    private void addListener() {
        // Only the idle state is handled. Once a fling settles, the listener looks up the snapped
        // view's adapter position and compares it with currentPosition.
        rvPage2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Settling on any page resets comment paging, so the next sheet's first
                        // load-more asks for page 2.
                        page = 1;
                        isLoadMore = false;
                        //当page页停止，则播放当前view控件下的视频
                        View view = snapHelper.findSnapView(layoutManager);
                        //如果在RecyclerView的第三个ViewHolder按住第二条时，当currentPosition=2，而position=1，防止重复播放，即增加判断
                        int position = recyclerView.getChildAdapterPosition(view);
                        // On a new page, releasing all players stops the old video before this
                        // page's player starts. For example, settling from 1 to 2 releases page 1,
                        // starts page 2 and stores 2.
                        if (currentPosition != position) {
                            MyVideoPlayer.releaseAllVideos();
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                            if (holder != null && holder instanceof VideoViewHolder) {
                                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                                viewHolder.mp_video.startVideo();
                            }
                        } else if (position + 1 == urlList.size()) {//滑倒最后一个重新播放
                            recyclerView.scrollToPosition(0);
                        }

                        // Stored in both branches, so the next settle is compared with this page.
                        currentPosition = position;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground.
        MyVideoPlayer.releaseAllVideos();

    }

    /**
     * Fetches one page of comments for the bean's video, with the other three arguments fixed. If
     * isLoadMore is false, the rows replace mData and loadMoreEnd is signalled. Otherwise they are
     * appended with loadMoreComplete, or loadMoreEnd is signalled when the page is empty. Example:
     * 10 rows, then 5 on load-more, gives 15 rows; an empty page 3 ends paging.
     */
    private void getComments(VideoLike bean, int page) {
        RetrofitHelper.getRetrofit().create(SecurityApi.class)
                .commentVideoList("100000", page, "1", bean.getShortVideoEntity().getId())
                .enqueue(new BaseCallBack<HttpResult<CommentVideo>>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpResult<CommentVideo>> call, @NotNull Response<HttpResult<CommentVideo>> response) {
                        if (response.body().getCode() == 0) {
                            if (!isLoadMore) {
                                mData.clear();
                                mData.addAll(response.body().getData().getList());
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd();
                            } else {
                                if (response.body().getData().getList().size() > 0) {
                                    mData.addAll(response.body().getData().getList());
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                });
    }


    /**
     * A true flag shares to the WeChat timeline and false to a chat. The current millisecond time
     * serves as the request's transaction id. The share record is posted right after sendReq,
     * without waiting for WeChat's result.
     */
    public void share(boolean flag, String videoUrl, String title, String videoDescribe, String videoId) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = videoUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        mediaMessage.description = videoDescribe;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the current time in milliseconds, so two shares sent within the same millisecond
        // would carry the same transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene =flag ?SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);


        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        jsonObject.put("courseType", "1");
        jsonObject.put("mold", 2);
        // Records the share on the server with the video id and fixed courseType and mold values.
        // A non-zero code only shows the server's message.
        RetrofitHelper.getRetrofit().create(SecurityApi.class).courseShareSave(jsonObject)
                .enqueue(new BaseCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                        promptDialog.dismiss();
                        if (response.body().getCode() != 0) {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Posts a comment. On success it hides the sheet's keyboard, bumps the displayed count locally,
     * and refetches the first page of comments in place of the shared list.
     */
    private void doComment(VideoLike bean, String comments, VideoViewHolder holder, EditText editText) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comments", comments);
        jsonObject.put("videoId", bean.getShortVideoEntity().getId());
        RetrofitHelper.getRetrofit().create(SecurityApi.class).shortVideoComment(jsonObject)
                .enqueue(new BaseCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                        if (response.body().getCode() == 0) {
                            // The keyboard is hidden only when the post succeeds.
                            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

                            if (imm != null) {
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("page", "1");
                            jsonObject.put("courseType", "1");
                            jsonObject.put("limit", "100");
                            jsonObject.put("videoId", bean.getShortVideoEntity().getId());
                            // The count is stored as a string, so it is parsed, incremented and
                            // written back locally, for example "7" becomes "8". A non-numeric
                            // value makes parseLong throw.
                            long discussCount = Long.parseLong(bean.getShortVideoEntity().getDiscussSize()) + 1;
                            bean.getShortVideoEntity().setDiscussSize("" + discussCount);
                            // Writes the new count to the holder passed in, so only the page whose
                            // sheet posted the comment shows it.
                            holder.num.setText(bean.getShortVideoEntity().getDiscussSize());
                            // Clearing the flag makes the refetch of page 1 below replace the
                            // sheet's rows.
                            isLoadMore = false;
                            RetrofitHelper.getRetrofit().create(SecurityApi.class)
                                    .commentVideoList("100000", 1, "1", bean.getShortVideoEntity().getId())
                                    .enqueue(new BaseCallBack<HttpResult<CommentVideo>>() {
                                        @Override
                                        public void onSuccess(@NotNull Call<HttpResult<CommentVideo>> call, @NotNull Response<HttpResult<CommentVideo>> response) {
                                            if (response.body().getCode() == 0) {
                                                // isLoadMore was cleared above, so the refetched
                                                // page replaces mData unless a load-more starts
                                                // before it arrives.
                                                if (!isLoadMore) {
                                                    // Unlike getComments, this replace branch does not
                                                    // call loadMoreEnd, so the adapter's load-more state
                                                    // stays as it was.
                                                    mData.clear();
                                                    mData.addAll(response.body().getData().getList());
                                                    adapter.notifyDataSetChanged();
                                                } else {
                                                    if (response.body().getData().getList().size() > 0) {
                                                        mData.addAll(response.body().getData().getList());
                                                        adapter.notifyDataSetChanged();
                                                        adapter.loadMoreComplete();
                                                    } else {
                                                        adapter.loadMoreEnd();
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showShort(response.body().getMsg());
                                            }
                                        }
                                    });


                        } else {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                });
    }


    /**
     * Views of one full-screen page, looked up once by id. The view with id zan (dianzan) is shown
     * while the video is not liked, and zan_or while it is. The scroll listener uses mp_video to
     * start the settled page.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public MyVideoPlayer mp_video;
        public TextView tv_title;
        public TextView username;
        public TextView num;
        public CircleImageView headimage;
        public TextView copywriting;
        public ImageView dianzan;

        public View rootView;
        public ImageView ping;
        public ImageView fen;
        public Button follow;
        public ImageView zan_or;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            follow = (Button) itemView.findViewById(R.id.follow);
            num = (TextView) itemView.findViewById(R.id.num);
            headimage = itemView.findViewById(R.id.headimage);
            username = (TextView) itemView.findViewById(R.id.username);
            copywriting = (TextView) itemView.findViewById(R.id.copywriting);
            mp_video = itemView.findViewById(R.id.mp_video);
            tv_title = itemView.findViewById(R.id.tv_title);
            dianzan = itemView.findViewById(R.id.zan);

            zan_or = itemView.findViewById(R.id.zan_or);
            ping = itemView.findViewById(R.id.ping);
            fen = itemView.findViewById(R.id.fen);


        }
    }


    /**
     * Binds each VideoLike to a full-screen VideoViewHolder. onCreateHolder inflates item_page2
     * and onHolder fills it in and sets every button's listener. Its helper methods open the share
     * and comment bottom sheets.
     */
    class ListVideoAdapter extends BaseRecAdapter<VideoLike, VideoViewHolder> {

        public ListVideoAdapter(List<VideoLike> list) {
            super(list);
        }

        @Override
        public void onHolder(VideoViewHolder holder, VideoLike bean, int position) {

            // Forces each item to the RecyclerView's full height, so the snap helper pages one
            // video per screen.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Prepares the player with the video URL and a title built from the position. The same
            // text is also shown in tv_title below.
            holder.mp_video.setUp(bean.getShortVideoEntity().getVideoUrl(), "第" + position + "个视频", Jzvd.SCREEN_NORMAL);

            // Only position 0 and the page the screen opens at autoplay on bind. Every other page
            // starts from the scroll listener once it settles.
            if (position == 0 || position == currentPosition) {
                holder.mp_video.startVideo();
            }
            holder.copywriting.setText(bean.getShortVideoEntity().getVideoDescribe());
            holder.username.setText(bean.getNickName());
            holder.num.setText(bean.getShortVideoEntity().getDiscussSize());

            Glide.with(context).load(bean.getAvatar()).apply(new RequestOptions().error(R.drawable.logo)).into(holder.headimage);
            Glide.with(context).load(bean.getShortVideoEntity().getVideoCover()).into(holder.mp_video.thumbImageView);

            holder.tv_title.setText("第" + position + "个视频");

            // isLike is a Boolean, so null is treated as not liked. When liked, the zan icon is
            // made INVISIBLE, which keeps its space, and zan_or is shown.
            if (bean.getShortVideoEntity().isLike() != null && bean.getShortVideoEntity().isLike()) {
                holder.dianzan.setVisibility(View.INVISIBLE);
                holder.zan_or.setVisibility(View.VISIBLE);
            } else {
                holder.zan_or.setVisibility(View.GONE);
                holder.dianzan.setVisibility(View.VISIBLE);
            }

            // A null isFollow also counts as not followed, so the follow button is shown.
            if (bean.getShortVideoEntity().isFollow() != null && bean.getShortVideoEntity().isFollow()) {
                holder.follow.setVisibility(View.GONE);
            } else {
                holder.follow.setVisibility(View.VISIBLE);

            }

            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button hides before the request is sent and reappears if the server
                    // returns a non-zero code. On success it stays hidden and a toast confirms.
                    holder.follow.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("followUserId", bean.getShortVideoEntity().getCreateuser());
                    // The creator type is a string converted with Integer.valueOf, so a
                    // non-numeric value throws inside the click handler.
                    jsonObject.put("followUserType", Integer.valueOf(bean.getShortVideoEntity().getCreatetype()));
                    RetrofitHelper.getRetrofit().create(SecurityApi.class).shortVideoApifollow(jsonObject)
                            .enqueue(new BaseCallBack<HttpResult>() {
                                @Override
                                public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {

                                    if (response.body().getCode() == 0) {
                                        ToastUtils.showShort("关注成功");
                                    } else {
                                        ToastUtils.showShort(response.body().getMsg());
                                        holder.follow.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                }
            });


            // Sends a like request for this video; the liked icon appears only after the server
            // confirms.
            holder.dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("mold", "1");
                    jsonObject.put("type", "2");
                    jsonObject.put("videoId", bean.getShortVideoEntity().getId());

                    RetrofitHelper.getRetrofit().create(SecurityApi.class).likesave(jsonObject)
                            .enqueue(new BaseCallBack<HttpResult>() {
                                @Override
                                public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {

                                    if (response.body().getCode() == 0) {
                                        // Like state is updated on screen and in the bean only
                                        // after the server confirms, so a rebind shows it too.
                                        bean.getShortVideoEntity().setLike(true);
                                        holder.dianzan.setVisibility(View.INVISIBLE);
                                        holder.zan_or.setVisibility(View.VISIBLE);

                                    } else {
                                        ToastUtils.showShort(response.body().getMsg());
                                    }
                                }
                            });
                }
            });

            holder.zan_or.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike request for this video id. On success it mirrors the like handler,
                    // clearing the bean's flag and swapping the icons back.
                    RetrofitHelper.getRetrofit().create(SecurityApi.class).likedelete(bean.getShortVideoEntity().getId())
                            .enqueue(new BaseCallBack<HttpResult>() {
                                @Override
                                public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {

                                    if (response.body().getCode() == 0) {
                                        bean.getShortVideoEntity().setLike(false);
                                        holder.zan_or.setVisibility(View.GONE);
                                        holder.dianzan.setVisibility(View.VISIBLE);
                                    } else {
                                        ToastUtils.showShort(response.body().getMsg());
                                    }
                                }
                            });
                }
            });


            holder.ping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showdialog(bean, holder);
                }
            });


            holder.fen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxShare(bean.getShortVideoEntity().getVideoUrl(), bean.getShortVideoEntity().getVideoDescribe(), bean.getShortVideoEntity().getId());
                }
            });

        }

        /**
         * Opens a bottom sheet with two options. The circle view shares to the timeline and the
         * friend view shares to a chat; both close the sheet and pass a fixed title plus the
         * video's URL, description and id to share.
         */
        private void wxShare(String videoUrl, String videoDescribe, String videoId) {
            Dialog shareDialog = new Dialog(context, R.style.jmui_default_dialog_style);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog.setContentView(view);

            Window window = shareDialog.getWindow();
            window.setWindowAnimations(R.style.mystyle);//添加动画
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            shareDialog.show();
            shareDialog.setCanceledOnTouchOutside(true);
            LinearLayout circle = view.findViewById(R.id.circle);
            LinearLayout friend = view.findViewById(R.id.friend);

            View.OnClickListener listener = v -> {
                switch (v.getId()) {
                    case R.id.circle:
                        shareDialog.dismiss();
                        share(true, videoUrl, "示例应用", videoDescribe, videoId);
                        break;
                    case R.id.friend:
                        share(false, videoUrl, "示例应用", videoDescribe, videoId);
                        shareDialog.dismiss();
                        break;
                }
            };
            circle.setOnClickListener(listener);
            friend.setOnClickListener(listener);

        }

        @Override
        public VideoViewHolder onCreateHolder() {
            return new VideoViewHolder(getViewByRes(R.layout.item_page2));
        }

        /**
         * Opens the comment bottom sheet for one video. It sends a posted comment through
         * doComment, wires load-more and pull-to-refresh to getComments, and fetches page 1 on
         * open.
         */
        private void showdialog(VideoLike bean, VideoViewHolder holder) {
            Dialog dialog = new Dialog(context, R.style.jmui_default_dialog_style);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_search, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.mystyle);//添加动画
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);

            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipe_refresh);

            Button sure = view.findViewById(R.id.sure);
            EditText editText = view.findViewById(R.id.editText);

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input is trimmed first, so text made only of spaces is rejected with a toast
                    // and nothing is sent.
                    String comment = editText.getText().toString().trim();
                    if ("".equals(comment)) {
                        ToastUtils.showShort("评论内容不能为空");
                        return;
                    }
                    doComment(bean, comment, holder, editText);
                    // The field is cleared right after the request is sent, without waiting for
                    // its result.
                    editText.setText("");
                }
            });


            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The sheet starts empty and not paging, so the rows of an earlier sheet are neither
            // shown nor paged on.
            isLoadMore = false;
            mData.clear();
            // The shared adapter is moved onto this sheet's list, so the rows of an earlier sheet
            // never appear here.
            recyclerView.setAdapter(adapter);

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Sets the append flag at once, then after a 2 s delay increments page and
                    // fetches. For example, page 1 becomes 2, and the response is appended to
                    // mData.
                    isLoadMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            // 开始自动加载,为liewView增加数据
                            getComments(bean, page);

                        }
                    }, 2000);
                }
            }, recyclerView);

            // The first fetch always asks for page 1, and isLoadMore was just cleared, so the
            // sheet's rows are replaced.
            getComments(bean, 1);

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // After a 1 s delay, page 1 is refetched with isLoadMore false, so its rows
                    // replace mData. The spinner is hidden as soon as the request is sent, not
                    // when the response arrives.
                    isLoadMore = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getComments(bean, 1);
                            refreshLayout.setRefreshing(false);// 收起下拉刷新进度

                        }
                    }, 1000);
                }
            });

        }
    }

}
