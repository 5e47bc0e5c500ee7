package com.spreada.utils.chinese;

import com.github.nobodxbodon.zhconverter.简繁转换类;

/**
 * Stand-in for the original converter, which no registry serves: only the members that
 * ToolsUtils calls, handing the work on to zhconverter's 简繁转换类.
 */
public class ZHConverter {
	private static final int TRADITIONAL = 0;

	private final 简繁转换类 converter;

	private ZHConverter(简繁转换类 converter) {
		this.converter = converter;
	}

	public static ZHConverter getInstance(int converterType) {
		return new ZHConverter(简繁转换类.取实例(converterType == TRADITIONAL
				? 简繁转换类.目标.繁体 : 简繁转换类.目标.简体));
	}

	public String convert(String in) {
		return converter.转换(in);
	}
}
