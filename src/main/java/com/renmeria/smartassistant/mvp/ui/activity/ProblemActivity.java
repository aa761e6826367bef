/*
 * Shows the common-questions layout with no presenter, injection or data loading; apart from
 * returning the layout id, all three lifecycle hooks are empty.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.os.Bundle;

import com.renmeria.smartassistant.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

/**
 * 常见问题.
 */
public class ProblemActivity extends BaseActivity<IPresenter> {
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_problem;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
