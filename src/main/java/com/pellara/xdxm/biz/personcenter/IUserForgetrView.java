/*
 * View contract for ForgetrPresenter, adding a clearEditContent hook.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.biz.IMvpView;

public interface IUserForgetrView extends IMvpView {
    void clearEditContent();
}
