/*
 * Declares a class with no members, so it offers nothing to call.
 */
package com.pellara.xdxm.util.other;

public class DialogUtil {

}
