/*
 * Plain option with an int id, a name and an int isf flag. The defaults are 0, null and 0, so a
 * new option starts unselected with no name until setters run.
 */
package com.pellara.xdxm.bean.home;

/**
 * 弹出框与列表的选项: 名称, ID 和选中标识 (isf 1 选中, 0 未选), 由页面自己填写
 */
public class PersonalSexResp {

	private int objId;
	private String objName;
	private int isf;

	public int getObjId() {
		return objId;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public int getIsf() {
		return isf;
	}

	public void setIsf(int isf) {
		this.isf = isf;
	}
}
