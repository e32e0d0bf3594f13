/*
 * Holds a presenter's view and context. setView and onCreate both store the view and then call the
 * onStrat hook, and onDestroy clears both references.
 */
package jiguang.useryifu.ui.base;

import android.content.Context;

import com.ralvonia.coldchain.base.BaseView;

public class BasePresenter<V extends BaseView> {

    public V mView;
    public Context mContext;

    public void setView(V view) {
        this.mView = view;
        onStrat();
    }

    public void onCreate(V view) {
        this.mView = view;
        onStrat();
    }

    /**
     * An empty hook that subclasses override. It runs each time a view is attached.
     */
    public void onStrat() {

    }

    public void onDestroy() {
        mView = null;
        mContext = null;
    }
}
