/*
 * Declares the single no-argument method refresh2 that every implementer must provide.
 */
package de.dalridor.bis.diary;

public interface Updatable
{
    public void refresh2();
}
