/*
 * Fills item_red_pack rows from group red-packet grab records: the name, the time, the amount with
 * the 元 suffix and the best-luck badge. It then loads the avatar with Glide, and rp_item clicks
 * are passed to the adapter's child-click listener.
 */
package jiguang.useryifu.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.data.RpInfo;

/**
 * 群红包领取列表: 头像、昵称、时间、金额, 手气最佳标出
 */
public class RedPackAdapter extends BaseQuickAdapter<RpInfo.EntityBean, BaseViewHolder> {

    public RedPackAdapter(List<RpInfo.EntityBean> data) {
        super(R.layout.item_red_pack, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RpInfo.EntityBean item) {
        // The badge shows only when yunqiwang is exactly the string "1". Any other value,
        // including null, hides it, which also resets recycled rows.
        helper.setText(R.id.rp_name, item.getNick_name())
                .setText(R.id.rp_time, item.getTime())
                .setText(R.id.rp_money, item.getMoney() + "元")
                .setVisible(R.id.rp_best, "1".equals(item.getYunqiwang()))
                .addOnClickListener(R.id.rp_item);
        ImageView head = helper.getView(R.id.rp_head);
        // ic_headg stands in when the avatar cannot be loaded.
        Glide.with(head).load(item.getAvatar()).apply(new RequestOptions().error(R.drawable.ic_headg)).into(head);
    }
}
