package com.raltano.content;

/**
 * SQL used by ArticleDao. Result columns are always in the order ID, TITLE, TEXT, DATE, because
 * the DAO reads them by index (1 to 4).
 */
public class Content {
	//SQL
	//INSERT ARTICLE SQL
	public static final String ARTICLE_INSERT_SQL = "INSERT INTO " +
	"ARTICLE([TITLE],[TEXT],[DATE]) VALUES(?,?,NOW());";
	
	//SELECT ALL ARTICLE SQL
	public static final String ARTICLE_SELECT_ALL_SQL = "SELECT ID,TITLE,TEXT,DATE FROM ARTICLE;";
	
	//SELECT ALL NUMBER ARTICLE SQL
	public static final String ARTICLE_SELECT_NUM_SQL = "SELECT COUNT(*) FROM ARTICLE;";
	
	//SELECT BY PAGE ARTICLE SQL
	public static final String ARTICLE_SELECT_BYPAGE_SQL = "SELECT TOP ? ID,TITLE,TEXT,DATE FROM ARTICLE " +
	"WHERE ID NOT IN (SELECT TOP ? ID FROM ARTICLE ORDER BY DATE DESC) ORDER BY DATE DESC;";
	
	public static final String ARTICLE_SELECT_BYPAGE_SQL_2 =  "SELECT TOP ? ID,TITLE,TEXT,DATE FROM ARTICLE " +
	"ORDER BY DATE DESC;";
	
	//SELECT ARTICLE BY ID SQL
	public static final String ARTICLE_SELECT_BYID_SQL = "SELECT ID,TITLE,TEXT,DATE FROM ARTICLE " +
	"WHERE ID = ?;";
	
	//DELETE ARTICLE BY ID SQL
	public static final String ARTICLE_DELETE_BYID_SQL = "DELETE FROM ARTICLE WHERE [ID] = ?;";
	
	//UPDATE BY ID ARTICLE SQL
	public static final String ARTICLE_UPDATE_BYID_SQL = "UPDATE ARTICLE SET [TITLE]=?,[TEXT]=?,[DATE]=NOW() " +
	"WHERE [ID] = ?;";
	
	//SAVED_REAL_PATH
	public static final String SAVED_REAL_PATH="SAVED_REAL_PATH";
}
