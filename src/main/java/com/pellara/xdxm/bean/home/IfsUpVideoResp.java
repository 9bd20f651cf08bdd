package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;

/**
 * 视频能否上传 (judgevideo.do): "0" 可以上传, 否则 message 说明原因
 */
public class IfsUpVideoResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = -2981734609183563326L;

}
