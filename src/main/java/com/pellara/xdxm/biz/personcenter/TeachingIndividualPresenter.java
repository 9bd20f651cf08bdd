/*
 * Requests individual teaching data with an asynchronous POST of gs_id, row_id, fk_jzid and
 * row_laoshi and passes the outcome to the attached IUserFamilyView. It targets the same
 * URLUtil.User_Teaching_Individual endpoint as TeachingIndividualDetailsPresenter, with the same
 * parameters and TeachingIndividualResp type. It differs only in not fetching the security bridge.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.bean.home.TeachingIndividualResp;
import com.pellara.xdxm.biz.BasePresenter;
import com.pellara.xdxm.bridge.BridgeFactory;
import com.pellara.xdxm.bridge.http.OkHttpManager;
import com.pellara.xdxm.capabilities.http.ITRequestResult;
import com.pellara.xdxm.capabilities.http.Param;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.URLUtil;

public class TeachingIndividualPresenter extends BasePresenter<IUserFamilyView> {
    public  void  getData(String gs_id,String row_id,String fk_jzid,String row_laoshi){
        EBLog.i("==","fk_jzid=="+fk_jzid+
                "row_id=="+row_id+"gs_id=="+gs_id+"row_laoshi=="+row_laoshi);
        // A non-null mvpView is required here, since this call has no try/catch around it, unlike
        // the view calls in the callback.
        mvpView.showLoading();
        OkHttpManager okHttpManager = BridgeFactory.getBridge("com.focustech.electronicbrand.HTTP");
        okHttpManager.requestAsyncPostByTag(URLUtil.User_Teaching_Individual, getName(), new ITRequestResult<TeachingIndividualResp>(){
            @Override
            public void onCompleted() {
                EBLog.i("22222222222","2222222222222");
                try {
                    mvpView.hideLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccessful(TeachingIndividualResp entity) {
                EBLog.i("333333","33333333333");
                try {
                    // onSuccess gets the parsed TeachingIndividualResp; view exceptions are
                    // printed rather than propagated.
                    mvpView.onSuccess(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String er) {
                try {
                    // The empty string is always passed as onError's second argument.
                    mvpView.onError(er, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, TeachingIndividualResp.class,
                new Param("fk_jzid",fk_jzid),
                new Param("row_id",row_id),
                new Param("gs_id",gs_id),
                new Param("row_laoshi",row_laoshi)
        );


    }
}
