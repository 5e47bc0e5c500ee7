/*
 * Closes JDBC result sets, statements and connections, skipping null arguments. Any SQLException
 * is printed instead of thrown, so callers can use these methods in cleanup code.
 */
package com.raltano.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * DAO公共方法：关闭结果集、语句和连接，参数可为null
 *
 */
public class DaoUtils {

	/**
	 * The result set is closed before its statement, the reverse of the order in which they were
	 * opened.
	 */
	public static void closeRsStmt(ResultSet rs, Statement stmt){
		try {
			if(rs!=null){
				rs.close();
			}
			if(stmt!=null){
				stmt.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void closeConn(Connection conn){
		try {
			if(conn!=null){
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
