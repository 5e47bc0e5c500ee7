/*
 * Plain bean for one article: an id, a title, an HTML body and a date. All four are held as
 * strings and are set and returned unchanged, with no checks.
 */
package com.raltano.domain;

/**
 * 文章：ID、标题、正文（HTML）、日期
 *
 */
public class Article {
	private String id;
	private String title;
	private String text;
	private String date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
