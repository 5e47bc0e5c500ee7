<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>管理员登录</title>
</head>
<body>
	<h1>管理员登录</h1>
	<form id="login" method="post" action="${pageContext.request.contextPath}/admin/login">
		用户名 <input name="user"><br>
		密码 <input name="password" type="password"><br>
		<button type="submit">登录</button>
	</form>
	<p id="message"></p>
	<script>
		document.getElementById('login').onsubmit = function (event) {
			event.preventDefault();
			fetch(this.action, {method: 'POST', body: new URLSearchParams(new FormData(this))})
				.then(function (r) { return r.text(); })
				.then(function (answer) {
					if (answer.trim() === 'true') {
						location.href = '${pageContext.request.contextPath}/admin/adminEditor.jsp';
					} else {
						document.getElementById('message').textContent = '登录失败：用户名或密码错误';
					}
				});
		};
	</script>
</body>
</html>
