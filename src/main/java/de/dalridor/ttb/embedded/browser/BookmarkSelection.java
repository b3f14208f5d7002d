package de.dalridor.ttb.embedded.browser;

import java.util.Observable;

/**
 * Holds the bookmark chosen in the bookmark panel and notifies observers.
 */
public class BookmarkSelection extends Observable {

    private Bookmark selected;

    /**
     * The selected bookmark.
     *
     * @return The persistent object
     */
    public Bookmark getSelected() {
        return selected;
    }

    /**
     * Set the selected bookmark and notify observers.
     *
     * @param selected The persistent object
     */
    public void setSelected(Bookmark selected) {
        // Accepts null and the same bookmark again; observers are notified in both cases.
        this.selected = selected;
        // Without setChanged, Observable.notifyObservers does nothing.
        setChanged();
        notifyObservers();
    }

}
