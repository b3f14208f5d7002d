/*
 * Paints a text string as a square icon. The text is rendered once into a cached ARGB image on the
 * first paint, and later paints only copy that image to the target position.
 */
package de.dalridor.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

public class BrandedIcon implements Icon {
    private final int mSize;
    private BufferedImage mImage;
    private final String mText;
    private final Font mFont;
    private final Color mColor;


    public BrandedIcon(final String text, final int size, final Color col, final Font f) {
        mText = text;
        mSize = size;
        mColor = col;
        // The icon size is also used as the font's point size, so glyph height scales with the
        // square.
        mFont = f.deriveFont(Font.PLAIN, size);
    }

    /**
     * Synchronized so that two threads cannot both build the cached image; text wider than the
     * square is cut off at its right edge.
     */
    public synchronized void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        if (null == mImage) {
            mImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            final Graphics2D imgG2 = (Graphics2D)mImage.getGraphics();
            imgG2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            imgG2.setFont(mFont);
            imgG2.setColor(mColor);
            // The baseline sits three quarters down plus a twelfth; for size 24 this gives 24 - 6
            // + 2 = 20, leaving 4 pixels below it.
            final int textY = (getIconHeight() -  getIconHeight() / 4) + getIconHeight() / 12; 
            imgG2.drawString(mText, 0, textY);
            imgG2.dispose();
        }

        g.drawImage(mImage, x, y, null);
    }

    public int getIconHeight() {
        return mSize;
    }

    public int getIconWidth() {
        return mSize;
    }
}
