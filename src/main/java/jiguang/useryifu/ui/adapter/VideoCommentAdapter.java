/*
 * Binds short-video comment entries to item_video_comment rows, setting the name, creation time
 * and text, then loading the avatar with Glide into comment_avatar.
 */
package jiguang.useryifu.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.data.CommentVideo;

/**
 * 短视频评论列表：头像、昵称、时间和评论内容。
 */
public class VideoCommentAdapter extends BaseQuickAdapter<CommentVideo.ListBean, BaseViewHolder> {

    public VideoCommentAdapter(List<CommentVideo.ListBean> data) {
        super(R.layout.item_video_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentVideo.ListBean item) {
        // The three texts are set straight from the entry without fallbacks.
        helper.setText(R.id.comment_name, item.getNickName())
                .setText(R.id.comment_time, item.getCreatetime())
                .setText(R.id.comment_text, item.getComments());
        // Glide is given the item view's Context. The app logo is used as the error image when the
        // avatar cannot be loaded.
        Glide.with(helper.itemView.getContext()).load(item.getAvatar())
                .apply(new RequestOptions().error(R.drawable.logo)).into((ImageView) helper.getView(R.id.comment_avatar));
    }
}
