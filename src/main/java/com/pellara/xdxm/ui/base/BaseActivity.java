/*
 * Base activity that registers each page with EBApplication and EventBus and creates the helper
 * that its toast, dialog and keyboard calls go to. onDestroy reverses these steps. If a subclass
 * has set presenter, onDestroy also detaches it and cancels the HTTP requests tagged with its
 * name. Subclasses assign presenter only after super.onCreate, so no presenter exists while the
 * init hooks run.
 */
package com.pellara.xdxm.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.biz.IMvpView;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.constant.MessageEvent;

import de.greenrobot.event.EventBus;

/**
 * Activity的基类。子类先setContentView再调用super.onCreate，这里依次执行initViews、
 * initListeners、initData、setHeader。
 */
public abstract class BaseActivity extends FragmentActivity implements CreateInit, PresentationLayerFunc,
        PublishActivityCallBack, IMvpView, View.OnClickListener {

    /**
     * Subclasses set this after super.onCreate, and onDestroy reads it; a page that leaves it null
     * keeps its pending requests running.
     */
    public BasePresenter presenter;
    protected TextView title;
    protected TextView right;
    protected Context context = this;
    private PresentationLayerFuncHelper presentationLayerFuncHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EBApplication.ebApplication.addActivity(this);
        // The helper is created before the init hooks so they can already toast or show dialogs;
        // EventBus delivery may start as soon as register returns.
        presentationLayerFuncHelper = new PresentationLayerFuncHelper(this);
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
        initData();
        setHeader();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus events from reaching a page that is being torn down.
        EventBus.getDefault().unregister(this);
        EBApplication.ebApplication.deleteActivity(this);
        if (presenter != null) {
            presenter.detachView(this);
            //页面销毁时,取消该页面的请求
            OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
            httpManager.cancelActivityRequest(presenter.getName());
        }
        super.onDestroy();
    }

    /**
     * 标题栏：没有标题栏的页面，title和right为null
     */
    @Override
    public void setHeader() {
        title = findViewById(R.id.tv_title);
        right = findViewById(R.id.tv_right);
        View back = findViewById(R.id.ll_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick should still call this, so that ll_back keeps closing
        // the page.
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * EventBus 2 finds handlers by the onEvent name prefix. These empty public handlers give every
     * subclass methods that register can subscribe, and subclasses override them to react on the
     * main thread.
     */
    public void onEventMainThread(MessageEvent event) {
    }

    public void onEventMainThread(Event event) {
    }

    /**
     * 可在任意线程调用
     */
    @Override
    public void showToast(final String msg) {
        // runOnUiThread runs at once on the main thread and posts otherwise, so this works from
        // background threads. The other helper calls below run on the caller's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presentationLayerFuncHelper.showToast(msg);
            }
        });
    }

    @Override
    public void showProgressDialog() {
        presentationLayerFuncHelper.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        presentationLayerFuncHelper.hideProgressDialog();
    }

    @Override
    public void hideSoftKeyboard() {
        presentationLayerFuncHelper.hideSoftKeyboard();
    }

    @Override
    public void showSoftKeyboard(View et) {
        presentationLayerFuncHelper.showSoftKeyboard(et);
    }

    @Override
    public void startActivity(Class<?> actCls, Bundle bundle) {
        startActivity(buildIntent(actCls, bundle));
    }

    @Override
    public void openActivityForResult(Class<?> actCls, int requestCode, Bundle bundle) {
        startActivityForResult(buildIntent(actCls, bundle), requestCode);
    }

    @Override
    public void setResultOk(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private Intent buildIntent(Class<?> actCls, Bundle bundle) {
        Intent intent = new Intent(this, actCls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
