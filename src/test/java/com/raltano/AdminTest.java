/*
 * End-to-end checks of the admin area through Site, with each test using its own browser session
 * and cookie jar. The tests cover four things: each listed admin path sends an anonymous POST to
 * the login page; only the right password logs in and renews the session cookie; failed writes
 * report failure and release their pooled connections; and a full write, edit, delete and logout
 * cycle works.
 */
package com.raltano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class AdminTest {

	/**
	 * If the response carries no Location header, get() throws and the test fails.
	 */
	private static void assertGoesToLogin(HttpResponse<String> response) {
		assertEquals(302, response.statusCode());
		assertTrue(response.headers().firstValue("Location").get().endsWith("/admin/login.jsp"));
	}

	@Test
	public void everyAdminPathNeedsTheLogin() throws Exception {
		Site site = new Site();
		// Each line of admin_path.file is taken as one path, and every path gets the same form
		// fields.
		for (String path : Files.readAllLines(Paths.get("src/main/resources/admin_path.file"), StandardCharsets.UTF_8)) {
			assertGoesToLogin(site.post(path, "theId", "1", "title", "x", "text", "x"));
		}
		// The login page must render without a session and point its form at /admin/login.
		assertTrue(site.get("/admin/login.jsp").body().contains("/admin/login\""));
	}

	@Test
	public void onlyTheRightPasswordLogsIn() throws Exception {
		Site site = new Site();
		HttpResponse<String> wrong = site.post("/admin/login", "user", "admin", "password", "wrong");
		assertEquals("false", wrong.body());
		// An empty password is refused as well as a wrong one.
		assertEquals("false", site.post("/admin/login", "user", "admin", "password", "").body());
		assertGoesToLogin(site.get("/admin/adminEditor.jsp"));
		HttpResponse<String> right = site.post("/admin/login", "user", "admin", "password", "admin123");
		assertEquals("true", right.body());
		// The session id held before the login is renewed.
		String before = wrong.headers().firstValue("Set-Cookie").get();
		// If the login sets no cookie, orElse(before) makes both values equal, so a session that
		// is not renewed also fails the test.
		assertNotEquals(before, right.headers().firstValue("Set-Cookie").orElse(before));
		assertEquals(200, site.get("/admin/adminEditor.jsp").statusCode());
	}

	@Test(timeout = 60000)
	public void failedWritesSayFailedAndGiveTheirConnectionsBack() throws Exception {
		Site site = new Site().login();
		// TITLE holds 255 characters; more failed writes than the pool's 8 connections.
		for (int i = 0; i < 9; i++) {
			// A title of 256 characters is one over the column limit, so every insert fails. Nine
			// failures against eight pooled connections means a leaked connection would leave a
			// later request waiting until the 60-second timeout.
			assertTrue(site.post("/admin/addartic", "title", "长".repeat(256), "text", "x").body().contains("文章发表失败！"));
		}
		// The home page lists articles from the database, so it loads only if the failed writes
		// gave their connections back.
		assertEquals(200, site.get("/index.jsp").statusCode());
	}

	/** The id of the article with this title, searched through every page of the list. */
	private static String idOf(Site site, String title) throws Exception {
		// Pages are read from 1 upward until an empty page is returned. The first match wins, and
		// null means the title is on no page.
		for (int page = 1; ; page++) {
			JSONArray articles = site.articles(page);
			if (articles.isEmpty()) {
				return null;
			}
			for (Object article : articles) {
				if (title.equals(((JSONObject) article).getString("title"))) {
					return ((JSONObject) article).getString("id");
				}
			}
		}
	}

	@Test
	public void writeEditDeleteAndLogOut() throws Exception {
		Site site = new Site().login();
		// The link carries the full server base, and the article page must show it as a
		// root-relative link with the scheme and host removed.
		String link = "<a href=\"" + Site.base() + "/index.jsp\">首页</a>";
		assertTrue(site.post("/admin/addartic", "title", "管理测试", "text", link).body().contains("文章发表成功！"));
		String id = idOf(site, "管理测试");
		assertTrue(site.get("/article" + id + ".html").body().contains("<a href=\"/index.jsp\">首页</a>"));

		String editor = site.get("/admin/showUpdateArticle?articleId=" + id).body();
		assertTrue(editor.contains("action=\"/admin/updateArticle\""));
		assertTrue(editor.contains("name=\"theId\" value=\"" + id + "\""));
		assertTrue(editor.contains("value=\"管理测试\""));

		// An over-long title must make the update report failure. The successful update that
		// follows is then checked on the article page.
		assertTrue(site.post("/admin/updateArticle", "theId", id, "title", "长".repeat(256), "text", "x")
				.body().contains("文章更新失败！"));
		assertTrue(site.post("/admin/updateArticle", "theId", id, "title", "已修改", "text", "<p>新正文</p>")
				.body().contains("文章更新成功！"));
		String article = site.get("/article" + id + ".html").body();
		assertTrue(article.contains("<h1>已修改</h1>") && article.contains("<p>新正文</p>"));

		assertTrue(site.post("/admin/deleteArticle", "theId", id).body().contains("文章删除成功！"));
		assertEquals(null, idOf(site, "已修改"));
		// After deletion the article URL redirects instead of rendering.
		assertEquals(302, site.get("/article" + id + ".html").statusCode());

		HttpResponse<String> out = site.get("/admin/loginout");
		// Logging out redirects to the home page and ends the session, so the editor and writes
		// are refused again.
		assertTrue(out.headers().firstValue("Location").get().endsWith("/index.jsp"));
		assertGoesToLogin(site.get("/admin/adminEditor.jsp"));
		// Only the absence of the success text is checked here; the login redirect itself is
		// covered by everyAdminPathNeedsTheLogin.
		assertFalse(site.post("/admin/addartic", "title", "x", "text", "x").body().contains("文章发表成功！"));
	}
}
