/*
 * Shows a vertical feed of short videos, one page per video, fetched from the server, with follow,
 * like, comment and share actions on each page. onCreate binds the views, sets up the WeChat API
 * and a loading prompt, then calls initView. initView fetches either the public list (intent
 * "flag" 1) or the user's own list (flag 2, opened at the "index" extra), and only then creates
 * the snap helper, layout manager and adapter. The scroll listener from addListener compares the
 * page it snaps to with currentPosition, then releases all players and starts the new one. The
 * comment sheet, getComments and doComment share one comment adapter, its list mData, the page
 * counter and the isLoadMore flag.
 */
package jiguang.useryifu.ui.ShortVideo;

import android.app.Dialog;
import android.content.Context;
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
import jiguang.useryifu.data.ShortVideo;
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

public class DouActivity extends AppCompatActivity {

    @BindView(R.id.rv_page2)
    RecyclerView rvPage2;
    /**
     * WeChat API handle, created and registered in onCreate and used by share to send each share
     * request.
     */
    private IWXAPI wxAPI;
    /**
     * Assigned in the video-list callbacks of initView, together with layoutManager, not in
     * onCreate; the idle branch of the scroll listener uses both to find the page it snapped to.
     */
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the page now playing; updated each time scrolling stops and read by
     * onHolder to decide whether a freshly bound item starts itself.
     */
    private int currentPosition;
    private ListVideoAdapter videoAdapter;
    private PromptDialog promptDialog;
    /**
     * Comment adapter created once in initView and reused by every comment sheet, so all sheets
     * show the same mData list.
     */
    private VideoCommentAdapter adapter;
    private List<CommentVideo.ListBean> mData = new ArrayList<>();
    /**
     * When true, a comment reply is appended to mData; when false, it replaces mData. Load-more
     * sets it, while opening a sheet, refreshing, posting a comment and the feed coming to rest
     * clear it.
     */
    private Boolean isLoadMore = false;
    /**
     * Page number of the last load-more request; starts at 1, grows by one per load-more and is
     * set back to 1 whenever the feed comes to rest.
     */
    private int page = 1;
    /**
     * Fetched videos in feed order, backing ListVideoAdapter; only the success callbacks in
     * initView add to it.
     */
    private List<ShortVideo> urlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dou);
        ButterKnife.bind(this);
        // Creates the WeChat handle and registers the app id with it, which has to happen before
        // share can send anything.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3f).loadingDuration(0);
        promptDialog.setViewAnimDuration(0);
        // The loading prompt stays up until the first video list arrives, or its error is shown.
        promptDialog.showLoading("正在加载");
        // initView only queues the request, so addListener attaches the scroll listener before any
        // list has arrived.
        initView();
        addListener();
        //判断当前系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lays the content out behind the status bar and makes the bar transparent, so the
            // video fills the screen from the top; setStatusBarColor needs API 21, hence the
            // version check.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
        }
    }

    /**
     * Called through the generated binding when the back button is tapped; finishing the activity
     * also runs onPause, which releases the players.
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
     * Picks the data source from the "flag" extra. With any value other than 1 or 2, including a
     * missing extra (default 0), no request is sent, so the feed stays empty and the loading
     * prompt stays up.
     */
    private void initView() {
        // The comment adapter is tied to mData here, so later changes to mData show once
        // notifyDataSetChanged is called.
        adapter = new VideoCommentAdapter(mData);
        urlList = new ArrayList<>();
        if (getIntent().getIntExtra("flag", 0) == 1) {
            RetrofitHelper.getRetrofit().create(SecurityApi.class).shortvideo().
                    enqueue(new BaseCallBack<HttpResult<List<ShortVideo>>>() {
                        @Override
                        public void onSuccess(@NotNull Call<HttpResult<List<ShortVideo>>> call, @NotNull Response<HttpResult<List<ShortVideo>>> response) {
                            // The list widgets are wired up only after a code-0 reply; on any
                            // other code the prompt is dismissed and the server's message is shown
                            // as a toast.
                            if (response.body().getCode() == 0) {
                                urlList.addAll(response.body().getData());
                                snapHelper = new PagerSnapHelper();
                                snapHelper.attachToRecyclerView(rvPage2);
                                videoAdapter = new ListVideoAdapter(urlList);
                                layoutManager = new LinearLayoutManager(DouActivity.this, LinearLayoutManager.VERTICAL, false);
                                rvPage2.setLayoutManager(layoutManager);
                                rvPage2.setAdapter(videoAdapter);
                                promptDialog.dismiss();
                            } else {
                                promptDialog.dismiss();
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }
                    });
        } else if (getIntent().getIntExtra("flag", 0) == 2) {
            // The index arrives as a string extra and is parsed before the request, so a
            // non-numeric value makes parseInt throw here.
            int position = Integer.parseInt(getIntent().getStringExtra("index"));
            RetrofitHelper.getRetrofit().create(SecurityApi.class).myvideo().enqueue(new BaseCallBack<HttpResult<List<ShortVideo>>>() {
                @Override
                public void onSuccess(@NotNull Call<HttpResult<List<ShortVideo>>> call, @NotNull Response<HttpResult<List<ShortVideo>>> response) {
                    if (response.body().getCode() == 0) {
                        urlList.addAll(response.body().getData());
                        snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(rvPage2);
                        videoAdapter = new ListVideoAdapter(urlList);
                        layoutManager = new LinearLayoutManager(DouActivity.this, LinearLayoutManager.VERTICAL, false);
                        rvPage2.setLayoutManager(layoutManager);
                        // Jumps to the tapped video, which starts itself on bind as the current page.
                        currentPosition = position;
                        rvPage2.setAdapter(videoAdapter);
                        // Scrolling runs after setAdapter so the target item exists; the tapped
                        // video opens in place of position 0.
                        rvPage2.scrollToPosition(position);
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
        rvPage2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // When scrolling stops, the snapped view's adapter position is compared with
                    // the one that was playing. For example, moving from page 2 to page 3 gives
                    // newPosition 3, which differs from 2, so every player is released and page
                    // 3's player starts.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Comment paging is reset here, so a load-more in a sheet opened
                        // afterwards starts again from page 2.
                        page = 1;
                        isLoadMore = false;
                        View snapView = snapHelper.findSnapView(layoutManager);
                        int newPosition = recyclerView.getChildAdapterPosition(snapView);
                        if (currentPosition != newPosition) {
                            MyVideoPlayer.releaseAllVideos();
                            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(snapView);
                            // Only a VideoViewHolder has a player; the instanceof test also fails
                            // for null, so the null check does not change the result.
                            if (null != childViewHolder
                                    && childViewHolder instanceof VideoViewHolder) {
                                ((VideoViewHolder) childViewHolder).mp_video.startVideo();
                            }

                        } else {
                            // Coming to rest on the same page that is also the last one sends the
                            // feed back to the top. For example, with 5 videos, stopping again at
                            // position 4 scrolls to position 0.
                            if (newPosition + 1 == urlList.size()) {
                                recyclerView.scrollToPosition(0);
                            }
                        }
                        // Stored for the next comparison and for onHolder, which starts a bound
                        // item whose position matches.
                        currentPosition = newPosition;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性滑动
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player whenever the activity leaves the foreground, including when the
        // back button finishes it.
        MyVideoPlayer.releaseAllVideos();
    }


    /**
     * Binds one ShortVideo to one full-screen page and owns the comment and share sheets opened
     * from that page.
     */
    class ListVideoAdapter extends BaseRecAdapter<ShortVideo, VideoViewHolder> {
        public ListVideoAdapter(List<ShortVideo> data) {
            super(data);
        }

        @Override
        public void onHolder(VideoViewHolder holder, ShortVideo bean, int position) {
            // Each item is forced to fill the RecyclerView, so every page holds one whole video
            // and the snap helper lands on whole videos.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The player title and tv_title both carry the zero-based adapter position, so the
            // first video is labelled with 0.
            holder.mp_video.setUp(bean.getVideoUrl(), "第" + position + "个视频", Jzvd.SCREEN_NORMAL);
            // Only the first item and the page the feed opens at start themselves; later items are
            // started by the scroll listener once they snap into place.
            if (position == 0 || position == currentPosition) {
                holder.mp_video.startVideo();
            }
            holder.copywriting.setText(bean.getVideoDescribe());
            holder.username.setText(bean.getUserTo().getNickName());
            // The discussion count is kept as a string; it is shown as is here and parsed as a
            // number in doComment.
            holder.num.setText(bean.getDiscussSize());
            // If the avatar fails to load, the logo drawable is shown instead.
            Glide.with(context).load(bean.getUserTo().getAvatar()).apply(new RequestOptions().error(R.drawable.logo)).into(holder.headimage);
            Glide.with(context).load(bean.getVideoCover()).into(holder.mp_video.thumbImageView);
            holder.tv_title.setText("第" + position + "个视频");
            // The like state chooses which icon shows: dianzan when not liked, zan_or when liked.
            // A hidden dianzan keeps its space (INVISIBLE), while a hidden zan_or collapses
            // (GONE).
            if (bean.isLike()) {
                holder.dianzan.setVisibility(View.INVISIBLE);
                holder.zan_or.setVisibility(View.VISIBLE);
            } else {
                holder.zan_or.setVisibility(View.GONE);
                holder.dianzan.setVisibility(View.VISIBLE);
            }
            if (bean.isFollow()) {
                holder.follow.setVisibility(View.GONE);
            } else {
                holder.follow.setVisibility(View.VISIBLE);
            }
            // Follow hides the button at once and shows it again only if the server answers with a
            // non-zero code. The request sends the author's createuser id and createtype, which is
            // parsed with Integer.valueOf, so a non-numeric type throws before the request is
            // sent.
            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.follow.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("followUserId", bean.getUserTo().getCreateuser());
                    jsonObject.put("followUserType", Integer.valueOf(bean.getUserTo().getCreatetype()));
                    RetrofitHelper.getRetrofit().create(SecurityApi.class)
                            .shortVideoApifollow(jsonObject).enqueue(new BaseCallBack<HttpResult>() {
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
            // Like sends mold "1", type "2" and the video id. The bean and the icons change only
            // after a code-0 reply, so a failed request leaves the shown state unchanged.
            holder.dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mold", "1");
                    jsonObject.put("type", "2");
                    jsonObject.put("videoId", bean.getId());
                    RetrofitHelper.getRetrofit().create(SecurityApi.class)
                            .likesave(jsonObject).enqueue(new BaseCallBack<HttpResult>() {
                        @Override
                        public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                            if (response.body().getCode() == 0) {
                                bean.setLike(true);
                                holder.dianzan.setVisibility(View.INVISIBLE);
                                holder.zan_or.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }
                    });
                }
            });
            // Unlike deletes the like by video id; as with like, bean and icons switch back only
            // after a code-0 reply.
            holder.zan_or.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetrofitHelper.getRetrofit().create(SecurityApi.class).
                            likedelete(bean.getId()).enqueue(new BaseCallBack<HttpResult>() {
                        @Override
                        public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                            if (response.body().getCode() == 0) {
                                bean.setLike(false);
                                holder.zan_or.setVisibility(View.GONE);
                                holder.dianzan.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }
                    });

                }
            });
            // The holder is passed along so doComment can raise the comment count shown on this
            // page.
            holder.ping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showdialog(bean, holder);
                }
            });
            // The video URL itself is sent as the web-page link of the share.
            holder.fen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxShare(bean.getVideoUrl(), bean.getVideoDescribe(), bean.getId());
                }
            });
        }

        /**
         * Opens a bottom sheet with two choices: circle shares to the timeline (share flag true)
         * and friend to a single chat (flag false). Both close the sheet and send one share
         * request; only the order of those two steps differs.
         */
        private void wxShare(String url, String videoDescribe, String id) {
            Dialog dialog = new Dialog(context, R.style.jmui_default_dialog_style);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.mystyle);  //添加动画
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            // Tapping outside the sheet closes it without sharing.
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout circle = view.findViewById(R.id.circle);
            LinearLayout friend = view.findViewById(R.id.friend);
            View.OnClickListener onClickListener = (View v) -> {
                switch (v.getId()) {
                    case R.id.circle:
                        dialog.dismiss();
                        share(true, url, "急时修", videoDescribe, id);
                        break;
                    case R.id.friend:
                        share(false, url, "急时修", videoDescribe, id);
                        dialog.dismiss();
                        break;
                }
            };
            circle.setOnClickListener(onClickListener);
            friend.setOnClickListener(onClickListener);
        }

        /**
         * Opens a bottom sheet of comments with an input box. Sending, paging and refreshing all
         * go through getComments or doComment, which write into the shared mData and adapter.
         */
        private void showdialog(ShortVideo bean, VideoViewHolder holder) {
            Dialog dialog = new Dialog(context, R.style.jmui_default_dialog_style);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_search, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.mystyle);  //添加动画
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipe_refresh);
            Button button = view.findViewById(R.id.sure);
            EditText editText = view.findViewById(R.id.editText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed, so whitespace-only input counts as empty and is
                    // refused. Otherwise the box is cleared as soon as the request is queued,
                    // whether or not it succeeds.
                    String comment = editText.getText().toString().trim();
                    if ("".equals(comment)) {
                        ToastUtils.showShort("评论内容不能为空");
                    } else {
                        doComment(bean, comment, holder, editText);
                        editText.setText("");
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The sheet starts empty and not paging, so the rows of an earlier sheet are neither
            // shown nor paged on.
            isLoadMore = false;
            mData.clear();
            recyclerView.setAdapter(adapter);
            // Load-more sets isLoadMore so the reply is appended, then after 2000 ms requests the
            // next page from the activity-wide counter. For example, the first load-more after the
            // feed came to rest asks for page 2.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isLoadMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            getComments(bean, page);
                        }
                    }, 2000);
                }
            }, recyclerView);
            // The first page is requested right away; since isLoadMore was just cleared, its reply
            // replaces mData and calls loadMoreEnd.
            getComments(bean, 1);
            // Pull-to-refresh clears isLoadMore and, after 1000 ms, requests page 1. The spinner
            // stops when that request is queued, not when its reply arrives.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    isLoadMore = false;
                    //刷新数据
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getComments(bean, 1);
                            refreshLayout.setRefreshing(false);
                        }
                    }, 1000);
                }
            });
        }

        @Override
        public VideoViewHolder onCreateHolder() {
            // Every page is inflated from item_page2 and wrapped in a VideoViewHolder.
            return new VideoViewHolder(getViewByRes(R.layout.item_page2));
        }

    }

    /**
     * Requests one page of comments for the video, with "10000" as the first argument. With
     * isLoadMore false the reply replaces mData and loadMoreEnd stops further paging. With it
     * true, a non-empty page is appended and loadMoreComplete allows another request, while an
     * empty page ends paging. A non-zero code only shows a toast and leaves the load-more state
     * unchanged.
     */
    private void getComments(ShortVideo bean, int page) {
        RetrofitHelper.getRetrofit().create(SecurityApi.class).commentVideoList("10000", page, "1", bean.getId()).
                enqueue(new BaseCallBack<HttpResult<CommentVideo>>() {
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
     * Builds a WeChat web-page message with the given title, description and link. The scene is
     * the timeline when flag is true and a single chat when it is false.
     */
    public void share(boolean flag, String url, String title, String description, String id) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so each request is tagged
        // with the moment it was sent.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
        // The share is recorded on the server right after sendReq, whatever sendReq returns. The
        // record holds videoId, courseType "1" and mold as the number 2.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", id);
        jsonObject.put("courseType", "1");
        jsonObject.put("mold", 2);
        RetrofitHelper.getRetrofit().create(SecurityApi.class).courseShareSave(jsonObject).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                // The reply dismisses promptDialog and shows a toast only for a non-zero code.
                promptDialog.dismiss();
                if (response.body().getCode() != 0) {
                    ToastUtils.showShort(response.body().getMsg());
                }
            }
        });
    }

    /**
     * Posts a comment, then hides the sheet's keyboard, raises the shown count by one and reloads
     * the first page of comments in place of the list.
     */
    private void doComment(ShortVideo bean, String msg, VideoViewHolder holder, EditText editText) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("comments", msg);
        jsonObject.put("videoId", bean.getId());
        RetrofitHelper.getRetrofit().create(SecurityApi.class).shortVideoComment(jsonObject).enqueue(new BaseCallBack<HttpResult>() {
            @Override
            public void onSuccess(@NotNull Call<HttpResult> call, @NotNull Response<HttpResult> response) {
                if (response.body().getCode() == 0) {
                    // The keyboard is closed through the application context's input manager,
                    // using the comment box's window token.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("page", "1");
                    jsonObject.put("courseType", "1");
                    jsonObject.put("limit", "100");
                    jsonObject.put("videoId", bean.getId());
                    // The count is raised locally, without re-reading it from the server; for
                    // example "12" becomes "13". A non-numeric count makes parseLong throw here,
                    // and then neither the count nor the list is updated.
                    long discussCount = Long.parseLong(bean.getDiscussSize()) + 1;
                    bean.setDiscussSize("" + discussCount);
                    holder.num.setText(bean.getDiscussSize());
                    // This reload uses the dialog's page size of "10000" and replaces the list.
                    isLoadMore = false;
                    RetrofitHelper.getRetrofit().create(SecurityApi.class).commentVideoList("10000", 1, "1", bean.getId()).
                            enqueue(new BaseCallBack<HttpResult<CommentVideo>>() {
                                @Override
                                public void onSuccess(@NotNull Call<HttpResult<CommentVideo>> call, @NotNull Response<HttpResult<CommentVideo>> response) {
                                    if (response.body().getCode() == 0) {
                                        // This reply takes the replace branch unless a load-more
                                        // sets isLoadMore again before it arrives. Unlike
                                        // getComments, the replace branch here leaves the
                                        // adapter's load-more state as it was.
                                        if (!isLoadMore) {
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
     * Looks up each page's views once, when the holder is created. Note that field dianzan holds
     * the R.id.zan view, and rootView is the item view itself.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public View rootView;
        public TextView copywriting, username, num, tv_title;
        public MyVideoPlayer mp_video;
        public Button follow;
        public CircleImageView headimage;
        public ImageView dianzan, ping, zan_or, fen;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            follow = itemView.findViewById(R.id.follow);
            num = itemView.findViewById(R.id.num);
            headimage = itemView.findViewById(R.id.headimage);
            username = itemView.findViewById(R.id.username);
            copywriting = itemView.findViewById(R.id.copywriting);
            mp_video = itemView.findViewById(R.id.mp_video);
            tv_title = itemView.findViewById(R.id.tv_title);
            dianzan = itemView.findViewById(R.id.zan);
            zan_or = itemView.findViewById(R.id.zan_or);
            ping = itemView.findViewById(R.id.ping);
            fen = itemView.findViewById(R.id.fen);
        }
    }
}
