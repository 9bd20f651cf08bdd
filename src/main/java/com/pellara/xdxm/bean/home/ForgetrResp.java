/*
 * Represents the forgot-password reply, whose entities object has no members and which does not
 * implement Serializable.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

/**
 * 忘记密码
 */
public class ForgetrResp extends BaseResp  {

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
