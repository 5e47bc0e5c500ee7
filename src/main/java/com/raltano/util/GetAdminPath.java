/*
 * Loads admin-only request paths from the classpath resource admin_path.file, decoded as UTF-8,
 * into a static list once, when the class is first initialized. FilterOne reads this list to
 * decide which paths need a logged-in user.
 */
package com.raltano.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取管理员访问的路径，项目启动自动放入static集合
 *
 */
public class GetAdminPath {
	private static InputStreamReader inputStream = null; 
	public static List<String> path = new ArrayList<String>();
	
	static{
		try {
			inputStream = new InputStreamReader(GetAdminPath.class.getClassLoader()
					.getResourceAsStream("admin_path.file"),"UTF-8");
			BufferedReader br = new BufferedReader(inputStream);
			String line = "";
			while((line=br.readLine())!=null){
				// Lines are stored untrimmed, so blank lines become entries too.
				path.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(inputStream!=null){
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
