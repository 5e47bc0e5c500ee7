/*
 * Runs on each request to record the web root path and guard admin pages. It stores the real path
 * in the session under SAVED_REAL_PATH and, while DBContent.realPath is null or empty, in that
 * static field too. The request path is looked up in the list GetAdminPath loaded from
 * admin_path.file: a listed path with no non-empty "user" session attribute is redirected to the
 * admin login page, and every other request, including any .css or .js path, goes on down the
 * chain. init must run first, since it supplies the ServletContext.
 */
package com.raltano.filter;

import com.raltano.content.Content;
import com.raltano.content.DBContent;
import com.raltano.content.JSPPath;
import com.raltano.util.GetAdminPath;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class FilterOne implements Filter {
	private ServletContext context; 

	@Override
	public void destroy() {
		
		
	}

	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
			FilterChain chain) throws IOException, ServletException {
		String realPath = context.getRealPath("/"); 
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		// getSession(true) creates a session when none exists, so every request gets one.
		HttpSession session = request.getSession(true);
		session.setAttribute(Content.SAVED_REAL_PATH, realPath);
		if(DBContent.realPath==null || DBContent.realPath.equals("")){//第一次请求时保存realpath
			DBContent.realPath = realPath;
		}
		String contextPath = request.getContextPath();
		// Servlet path plus path info gives the path without the context path, e.g. /admin and
		// /list.jsp give /admin/list.jsp.
		String uri = request.getServletPath();
		String pathInfo = request.getPathInfo();
		if(pathInfo!=null){
			uri = uri + pathInfo;
		}
		List<String> list = GetAdminPath.path;
		Object user = session.getAttribute("user");
		if(uri!=null){
			// Stylesheets and scripts skip the admin check whatever their path.
			if(uri.endsWith(".css") || uri.endsWith(".js")){
				chain.doFilter(servletRequest, servletResponse);
				return;
			}
		}
		if(list!=null){
			// indexOf needs an exact, case-sensitive match with a line of the admin path list.
			if(list.indexOf(uri)!=-1){//管理员访问的
				//若没有user的跳转到登陆界面
				if(user==null || user.equals("")){
					// contextPath is prepended because sendRedirect resolves a leading "/" against
					// the server root.
					response.sendRedirect(contextPath + JSPPath.ADMIN_LOGIN_PAGE);
					return;
				}else{
					chain.doFilter(servletRequest, servletResponse);
				}
			}else{
				//非管理员其他路径直接进入
				chain.doFilter(servletRequest, servletResponse);
			}
		}else{
			chain.doFilter(servletRequest, servletResponse);
		}
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// Kept for doFilter, which calls getRealPath on it.
		context=filterConfig.getServletContext();
	
	}

}
