/*
 * Context-relative page paths and UTF-8 encoding strings for the web layer; page paths start with
 * "/" and are prefixed with request.getContextPath() before redirecting, as FilterOne and
 * ActionUtils do.
 */
package com.raltano.content;

/**
 * 项目中基本路径
 *
 */
public class JSPPath {
	/**
	 * 没有匹配的页面跳转到的404页面
	 */
	public static final String NO_MATCHED_PAGE = "/404.jsp";
	
	public static final String UTF8_STR="UTF-8";
	
	/**
	 * Content-type value pairing HTML with the same charset as UTF8_STR.
	 */
	public static final String TEXT_HTML_UTF8="text/html;charset=UTF-8";
	
	public static final String INDEX_PAGE="/view/index.jsp";
	
	public static final String INDEX2_PAGE="/index.jsp";
	
	public static final String LEFT_XIE_GANG = "/";
	
	//管理员登陆页面
	public static final String ADMIN_LOGIN_PAGE="/admin/login.jsp";
	
	//显示文章页面
	public static final String ARTITLE_SHOW_PAGE="/view/viewArticle.jsp";
	
	//添加文章页面
	public static final String ARTITLE_ADD_PAGE="/admin/editor.jsp";
	
	//文章管理页面
	public static final String ARTITLE_ADMIN_ADD_PAGE="/admin/adminEditor.jsp";
}
