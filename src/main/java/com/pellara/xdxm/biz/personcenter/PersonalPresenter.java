/*
 * Sends twelve profile fields to the User_Personal address and reports the result to the attached
 * view. put logs only the first field, shows the loading state, and queues the request. The
 * callback hides the loading state, hands a PersonalResp to the view on success, or forwards the
 * error message on failure.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.PersonalResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class PersonalPresenter extends BasePresenter<IUserFamilyView>{



    public PersonalPresenter() {
        super();
    }

    /**
     * Every argument is sent unchanged under a key with the same name, in the order declared, so
     * the caller must pass the values in that order. The date and URL values are plain strings,
     * and none of them is checked here.
     */
    public void put(String thid,String thname,String sex,String school
            ,String jieshao,String education,String major,String sfid,String rxdate,String skdate,String txurl,String remark) {
        // Only thid is written to the log, and the other eleven values are not.
        EBLog.i("==", "thid==" + thid);

        // Shown first so that the onCompleted callback can hide it when the request ends.
        mvpView.showLoading();

        com.pellara.xdxm.bridge.security.SecurityManager sm = BridgeFactory.getBridge("com.focustech.electronicbrand.SECURITY");

        OkHttpManager httpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        // getName() is the tag argument, and PersonalResp.class matches the callback's type
        // parameter.
        httpManager.requestAsyncPostByTag(URLUtil.User_Personal, getName(),
                new ITRequestResult<PersonalResp>() {
                    @Override
                    public void onCompleted() {
                        EBLog.i("22222222222","2222222222222");
                        // An exception thrown by the view is caught and printed instead of
                        // escaping into the HTTP manager.
                        try {
                            mvpView.hideLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessful(PersonalResp entity) {
                        EBLog.i("333333","33333333333");
                        try {
                            mvpView.onSuccess(entity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            // Only the error text reaches the view, and the second argument is
                            // always an empty string.
                            mvpView.onError(errorMsg, "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, PersonalResp.class,
                new Param("thid", thid),
                new Param("thname", thname),
                new Param("sex", sex),
                new Param("school", school),
                new Param("jieshao", jieshao),
                new Param("education", education),
                new Param("major", major),
                new Param("sfid", sfid),
                new Param("rxdate", rxdate),
                new Param("skdate", skdate),
                new Param("txurl", txurl),
                new Param("remark", remark)
        );

    }
}
