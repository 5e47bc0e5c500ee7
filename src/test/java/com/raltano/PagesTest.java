/*
 * Checks the public pages against one shared server that an admin session seeds with 22 articles
 * before any test runs. Anonymous requests then check the first two home pages, the list
 * endpoint's JSON and counts, the article page, 404 handling and the /index redirect. The last
 * test calls IndexAction directly with proxy objects to check that the redirect keeps the context
 * path.
 */
package com.raltano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import com.raltano.action.IndexAction;

public class PagesTest {
	private static final Site site = new Site();
	/**
	 * Taken as the first id on page 1, so it depends on the list being ordered newest first.
	 */
	private static String newestId;

	@BeforeClass
	public static void writeArticles() throws Exception {
		Site admin = new Site().login();
		// These 21 plus the one below make 22 articles, which fill pages 1 and 2 and spill onto
		// page 3.
		for (int i = 1; i <= 21; i++) {
			admin.post("/admin/addartic", "title", "分页" + i, "text", "<p>第" + i + "篇</p>");
		}
		// NOW() keeps whole seconds: the newest article gets a later date than the others.
		Thread.sleep(1100);
		admin.post("/admin/addartic", "title", "最新文章", "text", "<p>最新的<b>正文</b></p>");
		newestId = ids(1).get(0);
	}

	/** The ids on one page of /selectArticleList. */
	private static List<String> ids(int page) throws Exception {
		List<String> ids = new ArrayList<String>();
		for (Object article : site.articles(page)) {
			ids.add(((JSONObject) article).getString("id"));
		}
		return ids;
	}

	@Test
	public void homePageListsTheNewestAndPageTwoTheNextTenOnly() throws Exception {
		String first = site.get("/index.jsp").body();
		assertTrue(first.contains("<a href=\"/article" + newestId + ".html\">最新文章</a>"));
		assertTrue(first.contains("/j2f"));
		// A blank page parameter must give the same page as no parameter at all.
		assertEquals(first, site.get("/index.jsp?page=").body());

		List<String> pageOne = ids(1);
		List<String> pageTwo = ids(2);
		// Pages hold ten articles, and with at least 22 stored, both of the first two pages are
		// full.
		assertEquals(10, pageOne.size());
		assertEquals(10, pageTwo.size());
		String second = site.get("/index.jsp?page=2").body();
		for (String id : pageTwo) {
			// No id may appear on both pages, so page 2 does not repeat rows from page 1.
			assertFalse(pageOne.contains(id));
			assertTrue(second.contains("/article" + id + ".html"));
		}
		assertFalse(second.contains("/article" + newestId + ".html"));
		// Page 2 links back to page 1 with a root-relative link.
		assertTrue(second.contains("<a href=\"/index.jsp?page=1\">1</a>"));
	}

	@Test
	public void articleListGivesThePageAndTheCounts() throws Exception {
		String body = site.get("/selectArticleList?page=2").body();
		// The body is the JSON array of articles, then #####, then a counts record written with
		// single quotes, which is why a regex is used on it instead of a JSON parser.
		String[] parts = body.split("#####");
		assertEquals(10, JSONArray.fromObject(parts[0]).size());
		Matcher counts = Pattern.compile("\\[\\{'num':(\\d+),'pages':(\\d+)\\}\\]").matcher(parts[1]);
		assertTrue(parts[1], counts.matches());
		int num = Integer.parseInt(counts.group(1));
		assertTrue(num >= 22);
		// pages is num divided by ten, rounded up: 22 articles give (22 + 9) / 10 = 3.
		assertEquals((num + 9) / 10, Integer.parseInt(counts.group(2)));
	}

	@Test
	public void articlePageShowsTheArticle() throws Exception {
		String body = site.get("/article" + newestId + ".html").body();
		assertTrue(body.contains("<h1>最新文章</h1>"));
		assertTrue(body.contains("<p>最新的<b>正文</b></p>"));
	}

	@Test
	public void badOrUnknownPathsGoTo404() throws Exception {
		// Id 0, a non-numeric id, an unknown id and an unknown .html name must all redirect to
		// /404.jsp. An unmapped path without .html must get a plain 404 whose body mentions 404.
		for (String path : new String[] {"/article0.html", "/articleX.html", "/article999999.html",
				"/other.html", "/selectArticleListX"}) {
			HttpResponse<String> response = site.get(path);
			if (path.endsWith(".html")) {
				assertEquals(path, 302, response.statusCode());
				assertTrue(path, response.headers().firstValue("Location").get().endsWith("/404.jsp"));
			} else {
				assertEquals(path, 404, response.statusCode());
				assertTrue(response.body().contains("404"));
			}
		}
		assertTrue(site.get("/404.jsp").body().contains("页面不存在"));
	}

	@Test
	public void indexRedirectsToTheConverterPage() throws Exception {
		HttpResponse<String> response = site.get("/index");
		assertEquals(302, response.statusCode());
		assertTrue(response.headers().firstValue("Location").get().endsWith("/view/index.jsp"));
		String page = site.get("/view/index.jsp").body();
		assertTrue(page.contains("/j2f") && page.contains("/f2j"));
	}

	@Test
	public void indexRedirectStaysInsideTheContextPath() throws Exception {
		String[] location = new String[1];
		// The request proxy answers getRequestURI with /site/index and every other call, including
		// getContextPath, with /site.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {HttpServletRequest.class},
				(proxy, method, args) -> method.getName().equals("getRequestURI") ? "/site/index" : "/site");
		// The response proxy stores the sendRedirect target in location[0] and returns null for
		// every other call.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {HttpServletResponse.class},
				(proxy, method, args) -> method.getName().equals("sendRedirect") ? location[0] = (String) args[0] : null);
		new IndexAction().service(request, response);
		// The expected target is /site followed by /view/index.jsp, so the redirect must be built
		// from the context path and not from the server root.
		assertEquals("/site/view/index.jsp", location[0]);
	}
}
