/*
 * Models the login reply, whose entities object carries only the token string, read through
 * getToken.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

/**
 * 用户登录
 */
public class LoginResp extends BaseResp {


  private Entitis entities;

  public Entitis getEntities() {
    return entities;
  }

  public void setEntities(Entitis entities) {
    this.entities = entities;
  }

  public class Entitis {
    /**
     * A package-private field, so code outside this package can reach it only through the getter
     * and setter.
     */
    String token;

    public String getToken() {
      return token;
    }

    public void setToken(String token) {
      this.token = token;
    }
  }
}
