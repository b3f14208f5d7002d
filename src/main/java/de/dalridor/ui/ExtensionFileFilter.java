/*
 * Filters file chooser entries by extension and keeps directories, so the user can still browse
 * into them.
 */
package de.dalridor.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and files with one of the added extensions (without dot, any case).
 */
public class ExtensionFileFilter extends FileFilter {
    private final List<String> extensions = new ArrayList<String>();
    private String description = "";

    public void addExtension(String extension) {
        // Stored in lower case with Locale.ROOT, so matching does not depend on the default
        // locale's case rules.
        extensions.add(extension.toLowerCase(Locale.ROOT));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        // Only the text after the last dot counts: "a.tar.gz" is checked as "gz", and a name
        // without a dot is rejected.
        int dot = name.lastIndexOf('.');
        return dot >= 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    @Override
    public String getDescription() {
        return description;
    }
}
