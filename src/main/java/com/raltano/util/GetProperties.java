/*
 * Loads config.properties from the classpath as UTF-8 once, when the class is first initialized.
 * Every lookup is then answered from that shared table. An IOException during reading is only
 * printed, and keys that were not loaded come back as null.
 */
package com.raltano.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取配置文件config.properties，项目启动自动载入
 *
 */
public class GetProperties {
	private static Properties properties = new Properties();

	static{
		try (InputStreamReader reader = new InputStreamReader(GetProperties.class.getClassLoader()
				.getResourceAsStream("config.properties"),"UTF-8")) {
			properties.load(reader);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getProperty(String key){
		return properties.getProperty(key);
	}
}
