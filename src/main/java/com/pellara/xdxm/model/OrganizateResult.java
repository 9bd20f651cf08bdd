package com.pellara.xdxm.model;

import java.io.Serializable;

/**
 * 学生与风采列表的行类型: 页面只把 Entitis.Rows 与 Rows.Cover 用作列表元素的类型, 不读其中的字段
 */
public class OrganizateResult implements Serializable {

	private static final long serialVersionUID = 2291846712738514707L;

	public class Entitis {

		public class Rows {

			public class Cover {
			}
		}
	}
}
