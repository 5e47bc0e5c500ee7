<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%
	String ctx = request.getContextPath();
	boolean edit = "m".equals(request.getAttribute("pageType"));
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>文章管理</title>
</head>
<body>
	<h1><%= edit ? "修改文章" : "发表文章" %></h1>
	<p><a href="<%= ctx %>/admin/adminEditor.jsp">发表新文章</a> <a href="<%= ctx %>/admin/loginout">退出登录</a></p>
	<p>${isTrue}</p>
	<form method="post" action="<%= ctx %><%= edit ? "/admin/updateArticle" : "/admin/addartic" %>">
<% if (edit) { %>
		<input type="hidden" name="theId" value="${id}">
		<p>${date}</p>
<% } %>
		标题 <input name="title" size="60" value="${title}"><br>
		<textarea name="text" rows="15" cols="80">${text}</textarea><br>
		<button type="submit"><%= edit ? "更新文章" : "发表文章" %></button>
<% if (edit) { %>
		<button type="submit" formaction="<%= ctx %>/admin/deleteArticle">删除文章</button>
<% } %>
	</form>
	<h2>文章列表</h2>
	<ul id="articles"></ul>
	<button type="button" onclick="load(page - 1)">上一页</button>
	<span id="pageInfo"></span>
	<button type="button" onclick="load(page + 1)">下一页</button>
	<script>
		var page = 1, pages = 1;
		function load(p) {
			if (p < 1 || p > pages) {
				return;
			}
			fetch('<%= ctx %>/selectArticleList?page=' + p)
				.then(function (r) { return r.text(); })
				.then(function (body) {
					var parts = body.split('#####');
					var counts = JSON.parse(parts[1].replace(/'/g, '"'))[0];
					var list = document.getElementById('articles');
					page = p;
					pages = Math.max(counts.pages, 1);
					list.innerHTML = '';
					JSON.parse(parts[0]).forEach(function (article) {
						var link = document.createElement('a');
						link.href = '<%= ctx %>/admin/showUpdateArticle?articleId=' + article.id;
						link.textContent = article.title + ' ' + article.date;
						list.appendChild(document.createElement('li')).appendChild(link);
					});
					document.getElementById('pageInfo').textContent = page + '/' + pages + '，共' + counts.num + '篇';
				});
		}
		load(1);
	</script>
</body>
</html>
