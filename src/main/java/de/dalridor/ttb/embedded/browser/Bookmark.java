/*
 * Plain bookmark record holding a database key, a display name and an address; MAX_LENGTH is the
 * longest name the DAO stores, and it cuts longer names.
 */
package de.dalridor.ttb.embedded.browser;

public class Bookmark {

    public static final int MAX_LENGTH = 80;
    /**
     * Null until the bookmark is first saved, which makes saving insert it.
     */
    private Integer key;
    private String name;
    private String address;

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
