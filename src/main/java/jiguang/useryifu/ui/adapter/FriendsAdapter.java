/*
 * Fills each item_friends row from a Friends entry. It shows the nickname or, when that is null or
 * empty, the phone number, and loads the avatar into head with Glide, center-cropped.
 */
package jiguang.useryifu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.data.Friends;

/**
 * 好友列表: 头像与昵称, 点整行(item)交给 OnItemChildClickListener
 */
public class FriendsAdapter extends BaseQuickAdapter<Friends, BaseViewHolder> {

    public FriendsAdapter(List<Friends> data) {
        super(R.layout.item_friends, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Friends item) {
        helper.setText(R.id.name, TextUtils.isEmpty(item.getNickName()) ? item.getPhone() : item.getNickName())
                .addOnClickListener(R.id.item);
        // Glide is tied to the row view, and a failed load shows ic_headg in place of the avatar.
        Glide.with(helper.itemView).load(item.getAvatar()).apply(new RequestOptions().centerCrop().error(R.drawable.ic_headg))
                .into((ImageView) helper.getView(R.id.head));
    }
}
