/*
 * Bean holding a revision, a summary, a title, a creation time and a Blob body, which the setters
 * store without checks. revision is a primitive int, so it starts at 0, while the other fields
 * start null.
 */
package de.dalridor.bis.dbo;

import java.sql.Blob;
import java.sql.Timestamp;

/** Tradingplan (Tabelle TRADINGPLAN). */
public class Document2 {
	private int revision;
	private String summary;
	private String title;
	private Timestamp createdAt;
	private Blob body;

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Timestamp getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Timestamp createdAt) {
		this.createdAt = createdAt;
	}

	public Blob getBody() {
		return body;
	}

	public void setBody(Blob body) {
		this.body = body;
	}
}
