/*
 * Creates a directory and any missing parents, unless something already exists at that path.
 */
package com.pellara.xdxm.capabilities.cache;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * 创建文件夹（含上级目录），已存在则不变
     */
    public static void createFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
