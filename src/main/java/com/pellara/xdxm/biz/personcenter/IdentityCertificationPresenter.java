/*
 * Uploads a local image file to User_Upload_Pic, with gsid and username as extra form fields, and
 * reports back through an IUserLoginView. The file name sent with the upload is cut from the path
 * first. Then the loader is shown, and the requestAsyncPostByTag overload that also takes a path
 * and a file name is called. Its callbacks hide the loader and forward the result or the error.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.IdentityCertificationResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

/**
 * 上传图片文件，附带 gsid 与 username
 */
public class IdentityCertificationPresenter extends BasePresenter<IUserLoginView> {
    public void putPic(String gsid, String username, String path) {
        // Backslashes are turned into forward slashes before splitting, so both separator styles
        // give the last segment. For example, a\b\c.jpg becomes a/b/c.jpg and splits into three
        // parts. A null path throws here, before showLoading.
        String[] temp = path.replaceAll("\\\\", "/").split("/");
        String fileName = "";
        // With fewer than two parts the name stays empty. Both c.jpg alone and dir/ give an empty
        // name, because split drops trailing empty parts. A leading slash still works: /c.jpg
        // splits into an empty string and c.jpg, giving c.jpg.
        if (temp.length > 1) {
            fileName = temp[temp.length - 1];
        }
        EBLog.i("==", "gsid==" + gsid + "-----" + "username==" + username + "-----" + "path==" + path + "-----url==" + URLUtil.User_Upload_Pic + "-----" + "fileName==" + fileName);
        mvpView.showLoading();
        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // The full original path is passed, not the normalized one, followed by the extracted name
        // and an empty third string. gsid and username follow as ordinary Params.
        httpManager.requestAsyncPostByTag(URLUtil.User_Upload_Pic, getName(), path, fileName, "",
                new ITRequestResult<IdentityCertificationResp>() {
                    @Override
                    public void onCompleted() {
                        try {
                            // The view call is wrapped so a failure inside the view is only
                            // printed.
                            mvpView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(IdentityCertificationResp result) {
                        try {
                            mvpView.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            mvpView.onError(errorMsg, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, IdentityCertificationResp.class, new Param("gsid", gsid),
                new Param("username", username));

    }
}
