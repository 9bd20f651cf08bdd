/*
 * View contract for LoginPresenter and IdentityCertificationPresenter, adding clearEditContent.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.biz.IMvpView;

public interface IUserLoginView extends IMvpView {
    void clearEditContent();
}
