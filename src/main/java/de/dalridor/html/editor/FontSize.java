/*
 * Font size choices, each pairing a display label with a point size. FONT_SIZE carries -1, which
 * FontSizeRenderer treats as having no real size.
 */
package de.dalridor.html.editor;

public enum FontSize {

    FONT_SIZE("Gr\u00f6\u00dfe", -1),
    SIZE8("-3", 8),
    SIZE9("-2", 9),
    SIZE11("-1", 11),
    SIZE14("Normal", 14),
    SIZE18("+1", 18),
    SIZE20("+2", 20),
    SIZE26("+3", 26);

    private String label;
    private int size;

    // looks up by constant name, not by label
    public static FontSize fromLabel(String label) {
        // Looks up by constant name, not by label. For example, "SIZE14" returns SIZE14, "Normal"
        // throws IllegalArgumentException, and null throws NullPointerException.
        return Enum.valueOf(FontSize.class, label);
    }

    FontSize(String label, int size) {
        this.label = label;
        this.size = size;
    }

    public String getLabel() {
        return this.label;
    }

    public int getPointSize() {
        return this.size;
    }

    @Override
    public String toString() {
        return this.label;
    }

}
