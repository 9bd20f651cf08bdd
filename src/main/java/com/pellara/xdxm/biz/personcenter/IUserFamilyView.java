/*
 * View contract used by several presenters, adding clearEditContent.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.biz.IMvpView;

public interface IUserFamilyView extends IMvpView {
    void clearEditContent();
}
