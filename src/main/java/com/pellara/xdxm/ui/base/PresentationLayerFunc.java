/*
 * UI helper contract covering toast messages, showing and hiding a progress dialog, and hiding the
 * soft keyboard or showing it for a given view.
 */
package com.pellara.xdxm.ui.base;

import android.view.View;

public interface PresentationLayerFunc {


    /**
     * 显示Toast信息
     */
    void showToast(String msg);


    void showProgressDialog();

    void hideProgressDialog();

    void hideSoftKeyboard();

    void showSoftKeyboard(View et);

}
