/*
 * Reads and writes the ARTICLE table: inserting, listing all, counting, listing one page
 * newest-first, fetching, updating and deleting by ID. Each method that reaches the database
 * borrows a connection from ArticleDBCPConn, runs one statement taken from Content or built in
 * place, and copies result columns into Article objects. For paging, seleArticNum gives the row
 * total and sele10Artic one page of rows without body text. No state is kept between calls.
 */
package com.raltano.dao;

import com.raltano.connect.ArticleDBCPConn;
import com.raltano.content.Content;
import com.raltano.domain.Article;
import com.raltano.util.DaoUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens its own connection and returns it via DaoUtils in finally, also when the
 * statement fails. A SQLException is printed and the method returns its default value: an empty or
 * partial list, 0, or null; insertArticle, which returns nothing, throws it on.
 */
public class ArticleDao {
	
	/**
	 * <p> 插入一个Article</p>
	 * @param article
	 */
	public void insertArticle(Article article) {
		Connection conn = null;
		PreparedStatement stmt = null;
		 try {
			conn = ArticleDBCPConn.getConnection();
			// TITLE and TEXT fill the two placeholders in that order; DATE is set by NOW() in the
			// database.
			stmt = conn.prepareStatement(Content.ARTICLE_INSERT_SQL);
			stmt.setString(1,article.getTitle());
			stmt.setString(2,article.getText());
			// The row count, normally 1, is only printed and not returned.
			int rows = stmt.executeUpdate();
			System.out.println(rows);
		} catch (SQLException e) {
			e.printStackTrace();
			// Passed on: the caller shows the failure only when the insert throws.
			throw new RuntimeException(e);
		} finally {
			DaoUtils.closeRsStmt(null, stmt);
			DaoUtils.closeConn(conn);
		}
		
	}
	
	/**
	 * <p> 获取所有的文章</p>
	 * @return 所有的文章
	 */
	public List<Article> selectArticle(){
		List<Article> list = new ArrayList<Article>();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = ArticleDBCPConn.getConnection();
			stmt = conn.prepareStatement(Content.ARTICLE_SELECT_ALL_SQL);
			rs = stmt.executeQuery();
			while(rs.next()){
				Article article = new Article();
				// Columns are read by position, so they must stay in the ID, TITLE, TEXT, DATE
				// order of ARTICLE_SELECT_ALL_SQL.
				String id = rs.getString(1);
				String title = rs.getString(2);
				String text = rs.getString(3);
				String date = rs.getString(4);
				article.setId(id);
				article.setTitle(title);
				article.setText(text);
				article.setDate(date);
				list.add(article);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DaoUtils.closeRsStmt(rs, stmt);
			DaoUtils.closeConn(conn);
		}
		return list;
	}
	
	
	/**
	 * <p> 获取文章的数量</p>
	 * @return article 的数量
	 */
	public int seleArticNum(){
		int num = 0;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = ArticleDBCPConn.getConnection();
			stmt = conn.prepareStatement(Content.ARTICLE_SELECT_NUM_SQL);
			rs = stmt.executeQuery();
			// COUNT(*) yields a single row, so only the first row is read.
			if(rs.next()){
				num = rs.getInt(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DaoUtils.closeRsStmt(rs, stmt);
			DaoUtils.closeConn(conn);
		}
		return num;
	}
	
	
	/**
	 * 根据页数和每页数量获取文章内容（不含正文）
	 * @param page 页数
	 * @param pageSize 每页文章数
	 * @return 当页所有的article
	 */
	public List<Article> sele10Artic(int page,int pageSize){
		List<Article> list = new ArrayList<Article>();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = ArticleDBCPConn.getConnection();
			// Example with page=3, pageSize=10: the num2=20 newest IDs are excluded and the next
			// pageSize=10 taken.
			int num1 = page*pageSize;
			int num2 = (page-1)*pageSize;
			// A page of 0 or less makes num2 negative and falls back to the first page; e.g.
			// page=0, pageSize=10 gives num2=-10, so num1=10 and num2=0.
			if(num2<0){
				num1 = pageSize;
				num2 = 0;
			}
			// The first page needs no exclusion subquery; num1 equals pageSize whenever num2 is 0,
			// so TOP num1 returns one page.
			if(num2==0){
				StringBuilder str = new StringBuilder();
				// The counts are appended into the SQL text as ints rather than bound as ?
				// parameters, so the ARTICLE_SELECT_BYPAGE_SQL constants are not used here.
				str.append("SELECT TOP ");
				str.append(num1);
				str.append(" ID,TITLE,TEXT,DATE FROM ARTICLE ORDER BY DATE DESC");
				stmt = conn.prepareStatement(str.toString());
			}else{
				StringBuilder str2 = new StringBuilder();
				str2.append("SELECT TOP ");
				str2.append(pageSize);
				// Both the subquery and the outer query order by DATE DESC, so the excluded IDs
				// are the newest num2 rows and the page is the next pageSize rows after them.
				str2.append(" ID,TITLE,TEXT,DATE FROM ARTICLE WHERE ID NOT IN (SELECT TOP ");
				str2.append(num2);
				str2.append(" ID FROM ARTICLE ORDER BY DATE DESC) ORDER BY DATE DESC");
				stmt = conn.prepareStatement(str2.toString());
			}
			rs = stmt.executeQuery();
			while(rs.next()){
				Article article = new Article();
				String id = rs.getString(1);
				// Column 3, the body text, is skipped, so articles returned here have no text set.
				String title = rs.getString(2);
				String date = rs.getString(4);
				article.setId(id);
				article.setTitle(title);
				article.setDate(date);
				list.add(article);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DaoUtils.closeRsStmt(rs, stmt);
			DaoUtils.closeConn(conn);
		}
		return list;
	}
	
	
	/**
	 * <p>根据主键（ID）获取文章</p>
	 * @param id 文章ID
	 * @return 不为null时，取到文章
	 */
	public Article seleArticById(String id){
		Article article = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = ArticleDBCPConn.getConnection();
			stmt = conn.prepareStatement(Content.ARTICLE_SELECT_BYID_SQL);
			// The ID column is not read back; the article gets the id passed in.
			stmt.setString(1, id);
			rs = stmt.executeQuery();
			// No matching row leaves article null.
			if(rs.next()){
				article = new Article();
				String title = rs.getString(2);
				String text = rs.getString(3);
				String date = rs.getString(4);
				article.setId(id);
				article.setTitle(title);
				article.setText(text);
				article.setDate(date);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DaoUtils.closeRsStmt(rs, stmt);
			DaoUtils.closeConn(conn);
		}
		return article;
	}
	
	
	/**
	 * <p>修改ID为给定的文章</p>
	 * @param article 文章
	 * @return 更新后影响数据的数量
	 */
	public int updateArticleById(Article article){
		int rows = 0;
		// A null article returns 0 without opening a connection.
		if(article==null){
			return rows;
		}
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = ArticleDBCPConn.getConnection();
			// Placeholders bind TITLE, TEXT, then the ID of the WHERE clause; DATE is reset to
			// NOW() on every update.
			stmt = conn.prepareStatement(Content.ARTICLE_UPDATE_BYID_SQL);
			stmt.setString(1, article.getTitle());
			stmt.setString(2, article.getText());
			stmt.setString(3, article.getId());
			// 0 here means no row had that ID.
			rows = stmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DaoUtils.closeRsStmt(null, stmt);
			DaoUtils.closeConn(conn);
		}
		return rows;
	}
	
	/**
	 * <p>删除ID为给定的文章</p>
	 * @param id 
	 * @return 删除后影响数据的数量
	 */
	public int deleteArticleById(String id){
		int rows = 0;
		// A null id returns 0 without opening a connection.
		if(id==null){
			return rows;
		}
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = ArticleDBCPConn.getConnection();
			stmt = conn.prepareStatement(Content.ARTICLE_DELETE_BYID_SQL);
			stmt.setString(1, id);
			// Number of rows removed, 0 when no article has that ID.
			rows = stmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DaoUtils.closeRsStmt(null, stmt);
			DaoUtils.closeConn(conn);
		}
		return rows;
	}
}
