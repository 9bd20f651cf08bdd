/*
 * Keeps the view passed to attachView until detachView sets it to null, whatever view detachView
 * receives; getName yields the runtime subclass's fully qualified class name.
 */
package com.pellara.xdxm.biz;

/**
 * P层基类：持有V层，getName()作为本P类请求的标签
 */
public class BasePresenter<V> implements Presenter<V> {

    protected V mvpView;

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView(V view) {
        mvpView = null;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }
}
