/*
 * Static helpers that convert Chinese text between simplified and traditional forms through
 * ZHConverter and join a directory path with a file name.
 */
package com.raltano.util;

import com.spreada.utils.chinese.ZHConverter;

import java.io.File;

public class ToolsUtils {
	
	/**
	 * 简体转换繁体
	 * @param simpStr
	 * @return
	 */
	public static String SimToTra(String simpStr){
		ZHConverter converter = ZHConverter.getInstance(0);
		return converter.convert(simpStr);
	}
	
	
	/**
	 * 繁体转换简体
	 * @param tradStr
	 * @return
	 */
	public static String TraToSim(String tradStr){
		ZHConverter converter = ZHConverter.getInstance(1);
		return converter.convert(tradStr);
	}
	
	/**
	 * 文件路径连接时，若路径不以\结尾，自动补分隔符
	 * @param path
	 * @param fileName
	 * @return
	 */
	public static String appendByFileSepator(String path, String fileName) {
		StringBuilder sb = new StringBuilder();
		sb.append(path);
		// Only a trailing backslash counts as a separator; e.g. "C:\dir" and "a.txt" gain
		// File.separator between them, and a path ending in "/" still gets one added.
		if(!path.endsWith("\\")){
			sb.append(File.separator);
			sb.append(fileName);
		}else{
			sb.append(fileName);
		}
		return sb.toString();
	}
}
