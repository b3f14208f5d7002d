package de.dalridor.ui;

/**
 * List entry with a shown label, a key and a sort order.
 */
public class ListItem {
    private final String label;
    private final String key;
    private final int sortOrder;

    public ListItem(String label, String key, int sortOrder) {
        this.label = label;
        this.key = key;
        this.sortOrder = sortOrder;
    }

    public String getKey() {
        return key;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Lists and combo boxes show only the label. Key and sort order stay hidden.
     */
    @Override
    public String toString() {
        return label;
    }
}
