/*
 * Declares a package-private class with no fields or methods.
 */
package de.dalridor.ui;

class EmptyMarker {

}
