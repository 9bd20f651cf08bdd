/*
 * Base class for fragments hosted in a BaseActivity. onAttach casts the host activity and builds a
 * DialogView from it. The sendRequest overloads that take no callback funnel into one method: it
 * can show a wait dialog, adds version fields to the request and posts it through SGHttpClient. A
 * successful response goes to onFinishRequest, which by default dismisses the wait dialog. A
 * failure is logged, dismisses the dialog and goes to onError, which shows a single relogin dialog
 * for "403". Subclasses must implement setTabIndex and may be given a parameter map through
 * setParms.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.BaseRequest;
import com.pellara.xdxm.util.http.CallBack;
import com.pellara.xdxm.util.http.SGHttpClient;
import com.pellara.xdxm.util.other.DialogView;
import com.pellara.xdxm.util.other.SystemUtils;
import com.pellara.xdxm.util.update.AppManager;

import java.util.Map;

public abstract class BaseFragment extends Fragment {
    protected BaseActivity context;
    protected DialogView dialogView;
    protected Map<String, Object> parms;
    private String LOG_TAG = "BaseFragment";
    private AlertDialog reloginDialog;
    /**
     * Set to true when the 403 relogin dialog is shown and cleared on the next successful
     * response, so a run of 403 failures in between opens only one dialog.
     */
    private boolean isfail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // This cast throws ClassCastException if the host is not a BaseActivity. context and
        // dialogView stay null until this runs, so requests require an attached fragment.
        context = (BaseActivity) activity;
        dialogView = new DialogView(context);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void setTabIndex(int tabIndex);

    public Map<String, Object> getParms() {
        return parms;
    }

    public void setParms(Map<String, Object> parms) {
        this.parms = parms;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新Ui线程
     *
     * @param run
     */
    public void runOnUiThread(Runnable run) {
        // When the fragment is added, the runnable goes through the host activity. Otherwise it is
        // posted to the fragment's view. If there is neither, the runnable is dropped without
        // running.
        if (this.isAdded()) {
            getActivity().runOnUiThread(run);
        } else if (getView() != null) {
            getView().post(run);
        }
    }

    /**
     * @param baseRequest：请求参数
     */
    protected void sendRequest(final String url, BaseRequest baseRequest) {
        // The two-argument form always shows the wait dialog.
        boolean isdialog = true;
        sendRequest(url, baseRequest, isdialog);
    }

    /**
     * @param baseRequest：请求参数
     */

    protected void sendRequest(final String url, BaseRequest baseRequest, boolean isdialog) {
        if (isdialog) {
            sendRequest(url, baseRequest, dialogView);
        } else {
            // Passing null skips the loading dialog, but the dialogView field is left unchanged,
            // so onFail and onFinishRequest still call dismiss on the earlier dialog object.
            DialogView dialogViews = null;
            sendRequest(url, baseRequest, dialogViews);
        }
    }


    protected void sendRequest(final String url, BaseRequest baseRequest, DialogView dialogview) {
        // A non-null dialogview replaces the field for all later requests, so later dismiss calls
        // act on this dialog.
        if (dialogview != null) {
            dialogView = dialogview;
            onStartLoadingDialog();
        }
        // Only this overload adds these three version fields; the CallBack overload below sends
        // the request as given.
        baseRequest.put("appversion", AppManager.getVersionName(context));
        baseRequest.put("systemversion", SystemUtils.getSystemVersion());
        baseRequest.put("apiversion", SystemUtils.getAPIVersion());
        SGHttpClient sClient = new SGHttpClient(context);
        sClient.doPost(url, baseRequest, new CallBack() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // isfail is cleared only after onFinishRequest has run, so a later 403 can raise
                // the relogin dialog again.
                onFinishRequest(content, url);
                isfail = false;
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                Log.e(LOG_TAG, error);
                // The dismiss call runs even when no dialog was shown for this request.
                dialogView.dimissWaitDialog();
                onError(error);
            }
        });
    }

    /**
     * @param url
     * @param baseRequest：请求参数
     * @param callBack：回调方法
     */
    protected void sendRequest(final String url, BaseRequest baseRequest, CallBack callBack) {
        // Shows and dismisses no dialog and adds no version fields; the caller's callBack handles
        // the whole result.
        SGHttpClient sClient = new SGHttpClient(context);
        sClient.doPost(url, baseRequest, callBack);
    }


    /**
     * A subclass that overrides this without calling super must dismiss the wait dialog itself, or
     * the dialog stays on screen.
     */
    protected void onFinishRequest(String content, String url) {
        dialogView.dimissWaitDialog();
    }


    /**
     * 与服务器请求返回统一判断错误方法
     */
    protected void onError(String error) {
        // Only the exact error string "403" is handled here; any other error string is ignored by
        // this method.
        if ("403".equals(error)&&!isfail) {
            isfail=true;
            reloginDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("亲,您的账号已在其它地方登录！")
                    .setItems(new String[]{"重新登录"},
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The items array has one entry, so which is always 0 when the
                                    // user taps it, and that opens LoginActivity.
                                    switch (which) {
                                        case 0:
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            startActivity(intent);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                    .setNegativeButton("取消", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The cancel button stores this fixed set of values through SaveData
                            // instead of opening the login screen; the meaning of each position is
                            // defined by SaveData.
                            SaveData.saveData(context, "", "", "", "false", "1", "", "", "", "");
                        }
                    })
                    .setCancelable(false).show();

        }

    }

    protected void onStartLoadingDialog() {
        // Any earlier wait dialog is dismissed first, so overlapping requests do not stack
        // dialogs.
        dialogView.dimissWaitDialog();
        dialogView.showWaitProgerssDialog(true);
    }

    /**
     * This handler is empty; subclasses override it to react to MessageEvent posts.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(MessageEvent event){

    }
}
