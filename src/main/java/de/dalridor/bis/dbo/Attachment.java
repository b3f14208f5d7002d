/*
 * Plain bean of a sequence number, a file name and a Blob content. All three start null and are
 * stored as given, without checks.
 */
package de.dalridor.bis.dbo;

import java.sql.Blob;

/** Strategie mit Dokument (Tabelle STRATEGIE). */
public class Attachment {
	private Integer sequenceNo;
	private String fileName;
	private Blob content;

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Blob getContent() {
		return content;
	}

	public void setContent(Blob content) {
		this.content = content;
	}
}
