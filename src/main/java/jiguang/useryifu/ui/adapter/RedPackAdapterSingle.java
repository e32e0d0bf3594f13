/*
 * Binds one-to-one chat red-packet claims to the same item_red_pack layout as the group list,
 * without the best-luck badge and without a row click.
 */
package jiguang.useryifu.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jiguang.useryifu.R;
import jiguang.useryifu.data.Envelope;

/**
 * 单聊红包领取记录: 领取人、时间、金额
 */
public class RedPackAdapterSingle extends BaseQuickAdapter<Envelope, BaseViewHolder> {

    public RedPackAdapterSingle(List<Envelope> data) {
        super(R.layout.item_red_pack, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Envelope item) {
        // The badge is hidden on every row because the shared layout carries it. The amount gets 元
        // appended, so a money value of 5 shows as 5元.
        helper.setText(R.id.rp_name, item.getNick_name())
                .setText(R.id.rp_time, item.getTime())
                .setText(R.id.rp_money, item.getMoney() + "元")
                .setVisible(R.id.rp_best, false);
        ImageView head = helper.getView(R.id.rp_head);
        // Avatar loading matches the group list, with the same error image.
        Glide.with(head).load(item.getAvatar()).apply(new RequestOptions().error(R.drawable.ic_headg)).into(head);
    }
}
