/*
 * Serves article pages for paths shaped like /article<id>.<ext>. It decodes the path and takes the
 * id between the 8-character "/article" prefix and the first dot. The id is checked with
 * ActionUtils.isZZS and loaded through ArticleDao. Its date, title and text then go to
 * /view/viewArticle.jsp. A bad shape, a rejected id or an unknown article goes to the 404
 * handling.
 */
package com.raltano.action;

import com.raltano.dao.ArticleDao;
import com.raltano.domain.Article;
import com.raltano.util.ActionUtils;

import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HtmlAction extends HttpServlet {

	private static final long serialVersionUID = 117L;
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
			
			// Percent-decoding runs before the prefix test and the dot search, so encoded
			// characters are judged in decoded form.
			fromUrl = URLDecoder.decode(fromUrl,"UTF-8");
			
			if(fromUrl.startsWith("/article")) {// 显示文章
				int dotIndex = fromUrl.indexOf(".");
				// "/article" holds no dot, so the first dot is at index 8 or later, or -1 when
				// there is none. Anything under 8 means no extension.
				if (dotIndex < 8) {
					ActionUtils.noMatchedGo404(request, response);
					return;
				}
				// For "/article12.html", dotIndex is 10 and id is "12"; a dot right after the
				// prefix yields an empty id, left to isZZS.
				String id = fromUrl.substring(8, dotIndex);
				
				if (!ActionUtils.isZZS(id)) {
					ActionUtils.noMatchedGo404(request, response);
					return;
				}
				
				Article article = dao.seleArticById(id);
				
				if (article == null) {
					ActionUtils.noMatchedGo404(request, response);
					return;
				}
				
				request.setAttribute("id",id);
				if (article != null) {
					request.setAttribute("date", article.getDate());
					request.setAttribute("title", article.getTitle());
					request.setAttribute("text", article.getText());
					
					request.getRequestDispatcher("/view/viewArticle.jsp").forward(
							request, response);
				}
			}
			else {
				ActionUtils.noMatchedGo404(request, response);
			}
		}
	}

}
