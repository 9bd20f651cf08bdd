/*
 * Holds the custom permission string used for JPush messages.
 */
package com.pellara.xdxm;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.pellara.xdxm.permission.JPUSH_MESSAGE";
  }
}
