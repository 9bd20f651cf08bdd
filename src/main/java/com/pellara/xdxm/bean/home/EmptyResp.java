/*
 * Represents a reply with no payload beyond what BaseResp carries: its entities object has no
 * members, so the only thing callers can check is whether it is null.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;

public class EmptyResp  extends BaseResp implements Serializable {

	private static final long serialVersionUID = -6586529033933928490L;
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
