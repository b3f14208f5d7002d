/*
 * Declares isImported; WpImportBuilder answers true after any successful insert.
 */
package de.dalridor.bis.importer;

public interface ImportStatus {
    
    public boolean isImported();
    
}
