/*
 * Measures a file, or a directory with everything under it, and converts the byte total to the
 * chosen unit.
 */
package com.pellara.xdxm.util.other;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

	/**
	 * @param filePath 文件或文件夹路径
	 * @param sizeType 1 B、2 KB、3 MB、4 GB
	 * @return 以该单位表示的大小，保留两位小数；路径不存在时为0
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		long size = getSize(new File(filePath));
		double value = size;
		// Each step past 1 divides by 1024 once: sizeType 3 turns 3,145,728 bytes into 3.0, and
		// any sizeType of 1 or less leaves plain bytes.
		for (int i = 1; i < sizeType; i++) {
			value = value / 1024;
		}
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	private static long getSize(File file) {
		// A missing path is not a directory and its length is 0; a directory that cannot be listed
		// gives null and counts as 0.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}

}
