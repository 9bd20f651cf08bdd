package com.pellara.xdxm.util.sqlite;

/**
 * 本地数据库访问类
 */
public class DBDao {
}
