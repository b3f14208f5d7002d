/*
 * Filters file chooser entries by one extension, ignoring case. The constructor lowers the
 * extension and adds a dot once, so "HTML" accepts both page.html and PAGE.Html. Directories are
 * always accepted.
 */
package de.dalridor.html.editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter für den Filechooser: Verzeichnisse und Dateien mit der Endung ext.
 */
class HtmlFileFilter extends FileFilter {

    private final String extension;
    private final String description;

    HtmlFileFilter(String extension, String description) {
        this.extension = "." + extension.toLowerCase();
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
