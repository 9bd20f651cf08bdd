/*
 * Adds only an Entitis holder that declares no members, so nothing beyond what BaseResp holds can
 * be read from this response.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;

/**
 * 资料信息
 */
public class StudentInformationApplyResp extends BaseResp implements
		Serializable {

	private static final long serialVersionUID = -317206249897102691L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {

	}
}
