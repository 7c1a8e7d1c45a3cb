package com.sollevik.dianxianzhiliaozhao.mvp.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A fragment with a presenter made by createPresenter() when created and detached when destroyed. */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
