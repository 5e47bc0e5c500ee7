/*
 * Lazily builds one shared DBCP pool over the Access file article.mdb under WEB-INF and hands out
 * connections from it. Because the getter is synchronized, concurrent first calls still create
 * only one pool.
 */
package com.raltano.connect;

import com.raltano.content.DBContent;
import com.raltano.util.ToolsUtils;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp2.BasicDataSource;

/**
 * 文章数据库（WEB-INF下的Access文件）的DBCP连接池，第一次取连接时建立
 *
 */
public class ArticleDBCPConn {
	private static final String DB_FILE = "WEB-INF" + File.separator + "article.mdb";
	private static BasicDataSource dataSource = null;

	public static synchronized Connection getConnection() throws SQLException {
		if(dataSource==null){
			dataSource = new BasicDataSource();
			dataSource.setDriverClassName("net.ucanaccess.jdbc.UcanaccessDriver");
			// DBContent.realPath is read only when the pool is first built, so later changes to it
			// never reach the URL.
			dataSource.setUrl("jdbc:ucanaccess://" + ToolsUtils.appendByFileSepator(DBContent.realPath, DB_FILE));
		}
		return dataSource.getConnection();
	}
}
