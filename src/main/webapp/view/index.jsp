<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"
	import="java.util.List,com.raltano.domain.Article" %>
<%
	String ctx = request.getContextPath();
	List<Article> list = (List<Article>) request.getAttribute("list");
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>简繁转换</title>
</head>
<body>
	<h1>简繁转换</h1>
	<textarea id="tar" rows="8" cols="80"></textarea><br>
	<button type="button" onclick="convert('/j2f')">简体转繁体</button>
	<button type="button" onclick="convert('/f2j')">繁体转简体</button><br>
	<textarea id="result" rows="8" cols="80" readonly></textarea>
	<script>
		function convert(path) {
			fetch('<%= ctx %>' + path, {method: 'POST',
					body: new URLSearchParams({tar: document.getElementById('tar').value})})
				.then(function (r) { return r.text(); })
				.then(function (text) { document.getElementById('result').value = text; });
		}
	</script>
<% if (list != null) {
	int pages = (Integer) request.getAttribute("pages");
	int current = (Integer) request.getAttribute("page"); %>
	<h2>文章</h2>
	<ul>
<% for (Article article : list) { %>
		<li><a href="<%= ctx %>/article<%= article.getId() %>.html"><%= article.getTitle() %></a>
			<span><%= article.getDate() %></span></li>
<% } %>
	</ul>
	<p>
<% for (int i = 1; i <= pages; i++) {
	if (i == current) { %>
		<b><%= i %></b>
<%	} else { %>
		<a href="<%= ctx %>/index.jsp?page=<%= i %>"><%= i %></a>
<%	}
} %>
		共<%= request.getAttribute("num") %>篇
	</p>
<% } %>
</body>
</html>
