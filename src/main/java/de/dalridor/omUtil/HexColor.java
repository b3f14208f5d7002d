/*
 * Parses #RRGGBB strings into a Color, skipping the first character; #FF8000 gives 255, 128, 0.
 */
package de.dalridor.omUtil;

import java.awt.Color;

public class HexColor {

	public static Color parseHexColor(String hex) {
		int r = Integer.valueOf( hex.substring( 1, 3 ), 16 );
		int g = Integer.valueOf( hex.substring( 3, 5 ), 16 );
		int b = Integer.valueOf( hex.substring( 5, 7 ), 16 );
		return new Color(r, g, b);
	}	
	
}
