package com.pellara.xdxm.biz;

/**
 * MVP模式P层接口
 * 
 * @param <V>
 *            V层类型
 */
public interface Presenter<V> {

	/** attach V */
	void attachView(V view);

	/** detach V */
	void detachView(V view);

	/** 该P类标识名称 */
	String getName();

}
