package com.raltano.util;

import com.raltano.content.JSPPath;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * servlet公共方法
 *
 */
public class ActionUtils {
	
	/**
	 * 没有匹配的路径跳到/404.jsp页面
	 * @param request
	 * @param response
	 * @throws IOException
	 */
	public static void noMatchedGo404(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		response.sendRedirect(request.getContextPath()+JSPPath.NO_MATCHED_PAGE);
	}
	
	/**
	 * <p>判断是否是纯数字且一定大于0</p>
	 * @return 为纯数字返回true,否则false
	 */
	public static boolean isZZS(String str){
		// Examples: "10" gives true, while "0", "01" and "" give false. A null str throws, because
		// there is no null check here.
		Pattern p = Pattern.compile("^[1-9]\\d*$");
	    Matcher m = p.matcher(str);
	    return m.matches();
	}

	
	/**
	 * 判断字符串是否是数字，这里不是纯数字，0也被认为是数字
	 * @param str
	 * @return 数字返回true，否则false
	 */
	public static boolean isSZStr(String str){
		if(str==null){
			return false;
		}
		// At least one digit: "0" and "007" return true, "" returns false.
		Pattern p = Pattern.compile("^\\d+$");
		Matcher m = p.matcher(str);
	    return m.matches();
	}
}
