package de.dalridor.bis.dbo;

/** Notiz (Tabelle NOTIZEN): dieselben Felder wie eine Erinnerung. */
public class FileInfo extends FileRecord {
}
