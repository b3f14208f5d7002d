/*
 * Pairs an id with a display name for one target attribute; the combo shows the name, while
 * DlgSoll stores and matches by the id.
 */
package de.dalridor.bis.soll;

public class SollAttribut {

    private String id;
    private String name;
    
    public SollAttribut(String id, String name) {
        this.id = id;
        this.name = name;
    }
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Not used for the combo display, which the renderer draws from getName.
     */
    @Override
    public String toString() {
        return "SollAttribut{" + "id=" + id + ", name=" + name + '}';
    }
    
}
