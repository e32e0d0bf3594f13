/*
 * Generic RecyclerView adapter. onCreateViewHolder records the parent and context, then asks the
 * subclass for a holder. onBindViewHolder hands the subclass the item at that position. A subclass
 * calls getViewByRes inside onCreateHolder to inflate its row.
 */
package jiguang.useryifu.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类给出行的 holder（onCreateHolder）和绑定（onHolder）。
 */
public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {

    protected Context context;
    private final List<T> list;
    /**
     * The last parent seen in onCreateViewHolder. getViewByRes depends on it, so call it only from
     * onCreateHolder.
     */
    private ViewGroup parent;

    public BaseRecAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void onHolder(K holder, T bean, int position);

    public abstract K onCreateHolder();

    /** 把布局填充进当前的父容器（不附加）。 */
    protected View getViewByRes(int res) {
        return LayoutInflater.from(context).inflate(res, parent, false);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both fields are set before onCreateHolder, which may call getViewByRes.
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        onHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}
