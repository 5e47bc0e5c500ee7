<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${title}</title>
</head>
<body>
	<h1>${title}</h1>
	<p>${date}</p>
	<div>${text}</div>
	<p><a href="${pageContext.request.contextPath}/index.jsp">返回首页</a></p>
</body>
</html>
