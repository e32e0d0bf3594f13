/*
 * Binds each group manager's UserInfo to an item_manager row: the display name, a center-cropped
 * avatar loaded with Glide, and a click hook on the cancel button that the owning list receives
 * through the adapter's child-click listener.
 */
package jiguang.useryifu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;
import jiguang.useryifu.R;

/**
 * 群管理员列表: 头像、昵称和"取消管理员"按钮(cancel)
 */
public class ManagerAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public ManagerAdapter(List<UserInfo> data) {
        // BaseQuickAdapter inflates item_manager for every row and uses this list as its data.
        super(R.layout.item_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        // The user name is shown when the nickname is null or empty. The cancel click is
        // registered per row so the list can tell which manager was tapped.
        helper.setText(R.id.name, TextUtils.isEmpty(item.getNickname()) ? item.getUserName() : item.getNickname())
                .addOnClickListener(R.id.cancel);
        Glide.with(helper.itemView).load(item.getAvatar()).apply(new RequestOptions().centerCrop().error(R.drawable.ic_headg))
                .into((ImageView) helper.getView(R.id.head));
    }
}
