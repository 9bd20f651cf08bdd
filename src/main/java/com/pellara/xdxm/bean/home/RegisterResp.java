/*
 * Parsed registration reply whose entities holds only a token string. Unlike the other response
 * classes here, it is not Serializable.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

/**
 * 用户注册 (rst.do): 注册成功时返回 token
 */
public class RegisterResp extends BaseResp {

	/**
	 * Stays null when the reply carries no entities, so check it before reading the token.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		public String token;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}
}
