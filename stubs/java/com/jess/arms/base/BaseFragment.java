// Stand-in for MVPArms' BaseFragment (library not served here): only the members this app calls.
package com.jess.arms.base;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * onCreate: EventBus registration and component setup (the Application must implement
 * {@link App}); onCreateView: initView then ButterKnife binding; onActivityCreated: initData.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements Lifecycleable {
    @Inject
    protected P mPresenter;

    private final BehaviorSubject<Object> destroyed = BehaviorSubject.create();
    private Unbinder mUnbinder;
    private ProgressDialog loadingDialog;

    public abstract void setupFragmentComponent(AppComponent appComponent);

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setData(Object data);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ArmsUtils.init(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Application application = getActivity().getApplication();
        // As in BaseActivity, a non-App Application gives null here instead of failing the
        // library's App check.
        setupFragmentComponent(application instanceof App ? ((App) application).getAppComponent() : null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    /** Hook for the title bar view of the inflated layout; nothing to do here. */
    protected void initBySubAfterBindView(View toolbar) {
    }

    public void bsShowLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        loadingDialog = BaseActivity.show(loadingDialog, getActivity(), "加载中…");
    }

    public void bsHideLoading() {
        BaseActivity.dismiss(loadingDialog);
    }

    @Override
    public void onDestroyView() {
        bsHideLoading();
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed.onNext(Boolean.TRUE);
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    @Override
    public Observable<?> destroyEvents() {
        return destroyed;
    }
}
