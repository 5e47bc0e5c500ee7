/*
 * Handles the home page. /index redirects the browser to /view/index.jsp under the context path.
 * /index.jsp loads one page of articles plus the total and page counts through ArticleDao. It
 * forwards them to /view/index.jsp as the attributes num, page, pages and list. Other paths get
 * the 404 handling.
 */
package com.raltano.action;

import com.raltano.dao.ArticleDao;
import com.raltano.domain.Article;
import com.raltano.util.ActionUtils;
import com.raltano.util.GetProperties;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IndexAction extends HttpServlet {

	private static final long serialVersionUID = 118L;
	private ArticleDao dao = new ArticleDao();
	
	// 接收返回请求
	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String uri = request.getRequestURI();
		response.setContentType("text/html;charset=UTF-8");

		if (uri != null) {
			String contextPath = request.getContextPath();
			// 获取用户访问的url
			String fromUrl = uri.substring(contextPath.length());// 获取客户请求的url
			
			if ("/index".equalsIgnoreCase(fromUrl)) {
				// A redirect, unlike the forward below, makes the browser issue a new request, so
				// its address bar shows the JSP path.
				response.sendRedirect(contextPath + "/view/index.jsp");
			}
			else if ("/index.jsp".equalsIgnoreCase(fromUrl)) {
				
				String pageStr = request.getParameter("page");
				int page = 1;
				int pageSize = 10;
				
				try {
					pageSize = Integer.parseInt(GetProperties.getProperty("footer_list_num"));
				}catch (Exception e) {
					System.out.println(e.getMessage());
				}
				// The page parameter is parsed only when isSZStr accepts it; otherwise page stays
				// 1, unlike ArticleAction's list path, which defaults to 0.
				if (ActionUtils.isSZStr(pageStr)) {
					page = Integer.parseInt(pageStr);
				}
				
				List<Article> list = dao.sele10Artic(page, pageSize);
				int num = dao.seleArticNum();
				// Ceiling division: 21 articles at 10 per page give 3 pages, and 0 articles give
				// 0.
				int pages = num % pageSize == 0 ? num / pageSize : (num / pageSize + 1);
				
				request.setAttribute("num", num);
				request.setAttribute("page",page);
				request.setAttribute("pages",pages);
				request.setAttribute("list",list);
				request.getRequestDispatcher("/view/index.jsp").forward(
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
