/*
 * Extends IMvpView with one extra method, clearEditContent, like the others.
 */
package com.pellara.xdxm.biz.personcenter;

import com.pellara.xdxm.biz.IMvpView;

public interface IUserRegisterView extends IMvpView {
    void clearEditContent();
}
