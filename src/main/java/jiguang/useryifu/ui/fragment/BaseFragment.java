/*
 * Lets subclasses supply only a layout id and a setup hook. The framework's onCreateView inflates
 * the layout and hands the view to the two-argument onCreateView before returning it.
 */
package jiguang.useryifu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页签的基类：加载 getLayoutId() 的布局，再交给子类的 onCreateView(View, Bundle)。
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void onCreateView(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        onCreateView(view, savedInstanceState);
        return view;
    }
}
