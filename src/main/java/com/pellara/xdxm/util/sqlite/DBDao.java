package com.pellara.xdxm.util.sqlite;

/**
 * 本地数据库访问类。OnLinePlayVideoActivity只声明了它的字段，未调用任何方法，故此处没有成员。
 */
public class DBDao {
}
