/*
 * Performs toasts, the wait dialog and soft-keyboard actions for one Context, which BaseActivity
 * passes in. hideSoftKeyboard casts the context to Activity, so the context must be one.
 */
package com.pellara.xdxm.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pellara.xdxm.util.other.DialogView;

/**
 * 表现层公共功能：Toast、等待框、软键盘
 */
public class PresentationLayerFuncHelper implements PresentationLayerFunc {

    private Context context;
    private DialogView dialogView;

    public PresentationLayerFuncHelper(Context context) {
        this.context = context;
        dialogView = new DialogView(context);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideProgressDialog() {
        dialogView.dimissWaitDialog();
    }

    @Override
    public void hideSoftKeyboard() {
        // Hiding needs a window token, which is taken from the focused view; with nothing focused
        // the call does nothing.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showSoftKeyboard(View et) {
        // Focus is requested first because the input method attaches to the focused view;
        // SHOW_IMPLICIT marks the request as not coming directly from the user.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
