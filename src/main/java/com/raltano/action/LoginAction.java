package com.raltano.action;

import com.raltano.util.ActionUtils;
import com.raltano.util.GetProperties;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Admin login and logout, checked against the admin_user and admin_password properties.
 */
public class LoginAction extends HttpServlet {

	private static final long serialVersionUID = 120L;
	// 接收返回请求
	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String uri = request.getRequestURI();
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");

		if (uri != null) {
			String contextPath = request.getContextPath();
			// 获取用户访问的url
			String fromUrl = uri.substring(contextPath.length());// 获取客户请求的url
			if ("/admin/login".equalsIgnoreCase(fromUrl)) {
				String user = request.getParameter("user");
				String password = request.getParameter("password");
				
				String admin_user = GetProperties.getProperty("admin_user");
				String admin_password = GetProperties.getProperty("admin_password");
				
				boolean isTrue = false;
				
				// Null parameters fail the check; when a property is missing, equals with null is
				// false, so nobody logs in.
				if (user != null && user.equals(admin_user) && password != null && password.equals(admin_password)){
					isTrue = true;
					// The "user" session attribute marks the admin as logged in; a session is
					// created if none exists, and its id is renewed so an id known before the login
					// does not become the admin's.
					request.getSession(true).setAttribute("user", admin_user);
					request.changeSessionId();
				}
				PrintWriter out = response.getWriter();
				// Body is the literal text "true" or "false".
				out.print(isTrue);
			}else if ("/admin/loginout".equalsIgnoreCase(fromUrl)) {
				// getSession(true) may create a session only to clear it; removing an absent
				// attribute does nothing.
				request.getSession(true).removeAttribute("user");
				response.sendRedirect(new StringBuilder(contextPath).append("/index.jsp").toString());
			}
			else {
				ActionUtils.noMatchedGo404(request, response);
			}
		} else {
			ActionUtils.noMatchedGo404(request, response);
		}
	}
}
