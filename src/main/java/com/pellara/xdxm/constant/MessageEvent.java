/*
 * Immutable pair of two strings, an id and an obj, fixed when the event is constructed.
 */
package com.pellara.xdxm.constant;

public class MessageEvent {
    public final String id;
    public final String obj;
    public MessageEvent(String id,String obj) {
        this.id=id;
        this.obj=obj;
    }
}
