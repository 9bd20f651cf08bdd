package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;

/**
 * 提现服务条款 (getmoney.do): 只读 success 与 message
 */
public class PaymentTwoResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 4630125739261788913L;

}
