/*
 * Font family choices for a selection list. toString returns the display label, while
 * getFontFamily and getFamily both return the family name. That name is null for FONT_FAMILY.
 */
package de.dalridor.html.editor;

/**
 * Font family choices; the first entry is the disabled list header.
 */
public enum FontFamilyItem {

    FONT_FAMILY("Schriftart", null),
    SANS_SERIF("SansSerif", "SansSerif"),
    SERIF("Serif", "Serif"),
    MONOSPACED("Monospaced", "Monospaced"),
    DIALOG("Dialog", "Dialog");

    private String label;
    private String family;

    FontFamilyItem(String label, String family) {
        this.label = label;
        this.family = family;
    }

    public String getLabel() {
        return this.label;
    }

    public String getFontFamily() {
        return this.family;
    }

    public String getFamily() {
        return this.family;
    }

    @Override
    public String toString() {
        return this.label;
    }

}
