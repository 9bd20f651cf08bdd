/*
 * A flat response with no inner holder: five String fields and one long field, each public and
 * with a matching getter and setter.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;

public class ServiceResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 8266034549580149474L;
	public String tag;
	public String content_two;
	public String content_one;
	public String head_one;
	public String head_two;
	/**
	 * A primitive long, so it reads 0 when never set, and toString prints it under the name Time.
	 */
	public long Time;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getContent_two() {
		return content_two;
	}

	public void setContent_two(String content_two) {
		this.content_two = content_two;
	}

	public String getContent_one() {
		return content_one;
	}

	public void setContent_one(String content_one) {
		this.content_one = content_one;
	}

	public String getHead_one() {
		return head_one;
	}

	public void setHead_one(String head_one) {
		this.head_one = head_one;
	}

	public String getHead_two() {
		return head_two;
	}

	public void setHead_two(String head_two) {
		this.head_two = head_two;
	}

	public long getTime() {
		return Time;
	}

	public void setTime(long time) {
		// The parameter time differs from the field Time only in letter case, so the bare name
		// Time here refers to the field.
		Time = time;
	}

	@Override
	public String toString() {
		// Unset String fields print as null and an unset Time prints as 0.
		return "ServiceResp [tag=" + tag + ", content_two=" + content_two
				+ ", content_one=" + content_one + ", head_one=" + head_one
				+ ", head_two=" + head_two + ", Time=" + Time + "]";
	}

}
