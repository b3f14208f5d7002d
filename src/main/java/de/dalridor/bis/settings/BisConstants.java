/*
 * Holds shared constants: the SQL LIKE wildcard and three colours for red, green and amber. The
 * private constructor prevents instances.
 */
package de.dalridor.bis.settings;

import java.awt.Color;

public final class BisConstants {
	/** Wildcard of an SQL LIKE pattern. */
	public static final String LIKE_WILDCARD = "%";
	public static final Color COLOR_RED = new Color(204, 0, 0);
	public static final Color COLOR_GREEN = new Color(0, 153, 0);
	public static final Color COLOR_AMBER = new Color(255, 191, 0);

	private BisConstants() {
	}
}
