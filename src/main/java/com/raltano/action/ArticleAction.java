/*
 * Routes article requests by the path left after the context path. Publishing, updating and
 * deleting put a Chinese status message in the "isTrue" attribute and forward to
 * /admin/adminEditor.jsp. The edit view fills that same JSP with one article's fields, and the
 * list path writes JSON straight to the response. Any other path, or a null URI, goes to
 * ActionUtils.noMatchedGo404.
 */
package com.raltano.action;

import com.raltano.dao.ArticleDao;
import com.raltano.domain.Article;
import com.raltano.util.ActionUtils;
import com.raltano.util.GetProperties;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

public class ArticleAction extends HttpServlet {

	private static final long serialVersionUID = 111L;
	/**
	 * One ArticleDao per servlet instance, shared by every request that instance serves.
	 */
	private ArticleDao dao = new ArticleDao();
	// 接收返回请求
	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String uri = request.getRequestURI();
		response.setContentType("text/html;charset=UTF-8");
		// The encoding must be set before the first getParameter call, or form fields would not be
		// decoded as UTF-8.
		request.setCharacterEncoding("UTF-8");

		if (uri != null) {
			// Removing the context path turns a URI like /ctx/admin/addartic into /admin/addartic,
			// which the branches below compare without regard to case.
			String contextPath = request.getContextPath();
			// 获取用户访问的url
			String fromUrl = uri.substring(contextPath.length());// 获取客户请求的url
			if ("/admin/addartic".equalsIgnoreCase(fromUrl)) {
				String title = request.getParameter("title");
				String text = request.getParameter("text");
				boolean isTrue = false;

				Article article = new Article();
				article.setTitle(title);
				// 去除当前项目路径
				String basePath = "";
				String url = request.getRequestURL().toString();
				if (url != null) {
					int start = url.indexOf("://");
					start += 3;
					int end = url.indexOf("/", start);
					basePath = url.substring(0, end);
				}
				text = text.replaceAll(basePath, "");
				article.setText(text);

				try {
					dao.insertArticle(article);
					// Success here means only that the insert returned without throwing; any
					// exception is printed and reported as failure.
					isTrue = true;
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The "isTrue" attribute carries the message string, not a boolean.
				request.setAttribute("isTrue", isTrue ? "文章发表成功！" : "文章发表失败！");

				request.getRequestDispatcher("/admin/adminEditor.jsp").forward(
						request, response);
			}else if ("/selectArticleList".equalsIgnoreCase(fromUrl)) {
				// 文章列表
				int page = 0;
				// Page stays 0 when the "page" parameter is missing or not a number, and pageSize
				// stays 10 unless footer_list_num parses.
				int pageSize = 10;

				try {
					page = Integer.parseInt(request.getParameter("page"));
				}catch (Exception e) {
					System.out.println(e.getMessage());
				}
				try {
					pageSize = Integer.parseInt(GetProperties.getProperty("footer_list_num"));
				}catch (Exception e) {
					System.out.println(e.getMessage());
				}
				
				int num = dao.seleArticNum();
				// Ceiling division: 25 articles at 10 per page gives 2 full pages plus 1, so 3; 20
				// gives exactly 2. footer_list_num must not parse to 0, since 0 here throws
				// ArithmeticException.
				int pages = num % pageSize == 0 ? num / pageSize : (num / pageSize + 1);
				// Keys are single-quoted, giving text such as [{'num':25,'pages':3}].
				String jsonStr = new StringBuilder("[{'num':").append(num)
										.append(",'pages':").append(pages).append("}]")
										.toString();
				
				List<Article> list = dao.sele10Artic(page, pageSize);
				JSONArray jsonArr = JSONArray.fromObject(list);
				
				PrintWriter out = response.getWriter();
				// The body is the article JSON array, then "#####", then the count object, so a
				// client must split on that separator.
				out.print(new StringBuilder(jsonArr.toString()).append("#####")
									.append(jsonStr).toString());
			}else if ("/admin/showUpdateArticle".equalsIgnoreCase(fromUrl)) {
				
				String id = request.getParameter("articleId");
				Article article = dao.seleArticById(id);
				
				request.setAttribute("id", id);
				// When no article matches the id, nothing is forwarded and the response body stays
				// empty.
				if (article != null) {
					request.setAttribute("date", article.getDate());
					request.setAttribute("title", article.getTitle());
					request.setAttribute("text", article.getText());
					request.setAttribute("pageType", "m");
					
					request.getRequestDispatcher("/admin/adminEditor.jsp").forward(
							request, response);
				}
			}else if ("/admin/updateArticle".equalsIgnoreCase(fromUrl)) {
				
				String title = request.getParameter("title");
				String text = request.getParameter("text");
				String id = request.getParameter("theId");
				
				boolean isTrue = false;
				
				Article article = new Article();
				article.setTitle(title);
				article.setText(text);
				article.setId(id);
				
				try {
					// Unlike insert and delete, update counts as success only when the DAO reports
					// more than zero affected rows.
					isTrue = dao.updateArticleById(article) > 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				request.setAttribute("isTrue", isTrue ? "文章更新成功！" : "文章更新失败！");
				request.getRequestDispatcher("/admin/adminEditor.jsp").forward(
						request, response);
			}else if ("/admin/deleteArticle".equalsIgnoreCase(fromUrl)) {
				
				String id = request.getParameter("theId");
				
				boolean isTrue = false;
				
				try {
					dao.deleteArticleById(id);
					isTrue = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				request.setAttribute("isTrue", isTrue ? "文章删除成功！" : "文章删除失败！");
				request.getRequestDispatcher("/admin/adminEditor.jsp").forward(
						request, response);
			}
			else {
				ActionUtils.noMatchedGo404(request, response);
			}
		} else {
			ActionUtils.noMatchedGo404(request, response);
		}
	}

}
