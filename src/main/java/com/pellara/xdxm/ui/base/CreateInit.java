package com.pellara.xdxm.ui.base;

/**
 * 针对Activity的初始化的相关函数的统一规范
 */
public interface CreateInit {

    /**
     * 初始化页面布局
     */
    void initViews();

    /**
     * 初始化监听器
     */
    void initListeners();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 设置标题栏
     */
    void setHeader();

}
