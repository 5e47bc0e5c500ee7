package com.raltano;

import java.io.IOException;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.stream.Stream;

import net.sf.json.JSONArray;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test harness: the site as web.xml joins it, in a real Jetty on a free localhost port, over a
 * copy of src/main/webapp so the tracked database stays clean. One server for the whole run;
 * each Site instance is one browser with its own session cookie.
 */
public class Site {
	private static String base;

	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
			.followRedirects(HttpClient.Redirect.NEVER).build();

	public static synchronized String base() throws Exception {
		if (base == null) {
			Path root = Files.createTempDirectory(Paths.get("target"), "site");
			Path src = Paths.get("src/main/webapp");
			try (Stream<Path> files = Files.walk(src)) {
				for (Path f : (Iterable<Path>) files::iterator) {
					Path to = root.resolve(src.relativize(f).toString());
					if (Files.isDirectory(f)) {
						Files.createDirectories(to);
					} else {
						Files.copy(f, to);
					}
				}
			}
			Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
			WebAppContext context = new WebAppContext(root.toString(), "/");
			context.setParentLoaderPriority(true);
			context.setAttribute("org.eclipse.jetty.containerInitializers",
					Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
			context.addBean(new ServletContainerInitializersStarter(context), true);
			server.setHandler(context);
			server.start();
			base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		}
		return base;
	}

	public HttpResponse<String> get(String path) throws Exception {
		return send(HttpRequest.newBuilder(URI.create(base() + path)).GET());
	}

	/** POSTs a form; pairs are name, value, name, value... */
	public HttpResponse<String> post(String path, String... pairs) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
					.append(query(pairs[i + 1]));
		}
		return send(HttpRequest.newBuilder(URI.create(base() + path))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form.toString())));
	}

	private HttpResponse<String> send(HttpRequest.Builder request) throws IOException, InterruptedException {
		return client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
	}

	/** The articles on one page of /selectArticleList, the part before "#####". */
	public JSONArray articles(int page) throws Exception {
		return JSONArray.fromObject(get("/selectArticleList?page=" + page).body().split("#####")[0]);
	}

	/** Logs this browser in as the admin of config.properties. */
	public Site login() throws Exception {
		post("/admin/login", "user", "admin", "password", "admin123");
		return this;
	}

	public static String query(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
