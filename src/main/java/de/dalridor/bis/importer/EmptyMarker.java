/*
 * An empty public class with no declared members at all.
 */
package de.dalridor.bis.importer;

public class EmptyMarker {}
