package com.pellara.xdxm.biz;

/**
 * MVP模式V层接口
 *
 */
public interface IMvpView<T> {

	/**
	 * 请求成功后响应
	 * 
	 * @param entity
	 *            T实体
	 */
	void onSuccess(T entity);

	/**
	 * 请求失败响应
	 * 
	 * @param msg
	 *            错误信息
	 * @param code
	 *            错误码
	 */
	void onError(String msg, String code);

	/**
	 * 显示加载框
	 */
	void showLoading();

	/**
	 * 隐藏加载框
	 */
	void hideLoading();
}
