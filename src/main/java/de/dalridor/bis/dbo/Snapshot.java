/*
 * Bean of a capture timestamp and two Blobs, a thumbnail and an original. The values are stored as
 * given and start null.
 */
package de.dalridor.bis.dbo;

import java.sql.Blob;
import java.sql.Timestamp;

/** Tagesbriefing (Tabelle TB). */
public class Snapshot {
	private Timestamp capturedAt;
	private Blob thumbnail;
	private Blob original;

	public Timestamp getCapturedAt() {
		return capturedAt;
	}

	public void setCapturedAt(Timestamp capturedAt) {
		this.capturedAt = capturedAt;
	}

	public Blob getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Blob thumbnail) {
		this.thumbnail = thumbnail;
	}

	public Blob getOriginal() {
		return original;
	}

	public void setOriginal(Blob original) {
		this.original = original;
	}
}
