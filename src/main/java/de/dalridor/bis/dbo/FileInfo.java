package de.dalridor.bis.dbo;

import java.sql.Blob;
import java.sql.Timestamp;

/** Notiz (Tabelle NOTIZEN). */
public class FileInfo {
	private int sequence;
	private String text;
	private Timestamp date;
	private Blob data;

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Timestamp getDate() {
		return date;
	}

	public void setDate(Timestamp date) {
		this.date = date;
	}

	public Blob getData() {
		return data;
	}

	public void setData(Blob data) {
		this.data = data;
	}
}
