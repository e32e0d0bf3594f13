/*
 * Gives RecyclerView adapters a ViewHolder base that only wraps a row view.
 */
package jiguang.useryifu.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(View view) {
        super(view);
    }
}
