<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>404</title>
</head>
<body>
	<h1>404：页面不存在</h1>
	<p>The page was not found. <a href="${pageContext.request.contextPath}/index.jsp">返回首页</a></p>
</body>
</html>
