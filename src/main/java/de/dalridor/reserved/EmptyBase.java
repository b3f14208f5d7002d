/*
 * An empty public class whose only member is a public no-argument constructor.
 */
package de.dalridor.reserved;

public class EmptyBase {
    
    public EmptyBase() {}
    
}
