/*
 * Answers /f2j by passing the "tar" request parameter through ToolsUtils.TraToSim and writing the
 * result as plain UTF-8 text. Missing or blank input yields an empty result. When the property
 * is_append_message equals "1", the converted_end_message property goes through the same call and
 * is appended.
 */
package com.raltano.action;

import com.raltano.util.ActionUtils;
import com.raltano.util.GetProperties;
import com.raltano.util.ToolsUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class F2jAction extends HttpServlet {

	private static final long serialVersionUID = 116L;
	// 接收返回请求
	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String uri = request.getRequestURI();
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");

		if (uri != null) {
			String contextPath = request.getContextPath();// 项目名
			String fromUrl = uri.substring(contextPath.length());// 项目名后的路径
			if("/f2j".equalsIgnoreCase(fromUrl)) {
				String viewStr = request.getParameter("tar");
				String restr = "";
				// Whitespace-only input counts as blank, while non-blank input is converted
				// untrimmed.
				if (viewStr != null && !viewStr.trim().equals("")) {
					restr = ToolsUtils.TraToSim(viewStr);
				} else {
					restr = "";
				}
				
				String isAppend = GetProperties.getProperty("is_append_message");
				if (isAppend != null && isAppend.equals("1")) {
					String message = GetProperties.getProperty("converted_end_message");
					message = ToolsUtils.TraToSim(message);
					// Removing every copy of the message first means it appears once, after a CRLF
					// at the end, even if the input already contained it. Empty input then returns
					// just "\r\n" plus the message.
					restr = restr.replace(message, "");
					restr += "\r\n" + message;
				}
				
				// The type set earlier is replaced with text/plain before getWriter, so the writer
				// uses this charset; nosniff keeps browsers from treating the body as HTML.
				response.setContentType("text/plain;charset=UTF-8");
				response.setHeader("X-Content-Type-Options", "nosniff");
				PrintWriter out = response.getWriter();
				out.print(restr);
			}
			else{
				ActionUtils.noMatchedGo404(request, response);
			}
		} else {
			ActionUtils.noMatchedGo404(request, response);
		}
	}
}
