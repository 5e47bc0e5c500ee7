/*
 * Static holder for the web root path, set by FilterOne's first request.
 */
package com.raltano.content;

/**
 * 保存项目中web路径
 *
 */
public class DBContent {
	public static String realPath = null;
}
