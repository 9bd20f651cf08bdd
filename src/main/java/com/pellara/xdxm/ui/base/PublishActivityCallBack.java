/*
 * Navigation contract: start an activity with a bundle, set an OK result carrying a bundle, or
 * start an activity that returns a result under a request code.
 */
package com.pellara.xdxm.ui.base;

import android.os.Bundle;

public interface PublishActivityCallBack {

    void startActivity(Class<?> actCls, Bundle bundle);

    void setResultOk(Bundle bundle);

    void openActivityForResult(Class<?> actCls, int requestCode, Bundle bundle);

}
