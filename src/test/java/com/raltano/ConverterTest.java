/*
 * Checks the /j2f and /f2j converters. The text is converted, a copy of the site notice already in
 * the input is dropped, and one notice in the target script is appended.
 */
package com.raltano;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConverterTest {
	private static final String TRA_MESSAGE = "簡繁轉換由本站提供";
	private static final String SIM_MESSAGE = "简繁转换由本站提供";
	private final Site site = new Site();

	@Test
	public void j2fConvertsToTraditionalAndAppendsTheMessageOnce() throws Exception {
		String body = site.get("/j2f?tar=" + Site.query("简体中文的转换结果\r\n" + SIM_MESSAGE)).body();
		// The input's own notice is removed, leaving the converted text with its CRLF, and a
		// further CRLF plus the traditional notice is added, so the notice appears once.
		assertEquals("簡體中文的轉換結果\r\n\r\n" + TRA_MESSAGE, body);
	}

	@Test
	public void f2jConvertsToSimplifiedAndAppendsTheMessageOnce() throws Exception {
		String body = site.get("/f2j?tar=" + Site.query("簡體中文的轉換結果\r\n" + TRA_MESSAGE)).body();
		assertEquals("简体中文的转换结果\r\n\r\n" + SIM_MESSAGE, body);
	}

	@Test
	public void blankTextGivesOnlyTheMessage() throws Exception {
		// Whitespace-only input leaves no text, only CRLF and the notice.
		assertEquals("\r\n" + TRA_MESSAGE, site.get("/j2f?tar=" + Site.query("  ")).body());
	}
}
