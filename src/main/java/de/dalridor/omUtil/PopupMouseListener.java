package de.dalridor.omUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Ein PopupMouseListener reagiert auf MousePressed- und MouseReleased-Events 
 * und lässt ein JPopupMenu erscheinen, wenn eines dieser Events ein Trigger 
 * für ein Popup-Menu ist (je nach Plattform z.B. die rechte Maustaste).
 */
public class PopupMouseListener extends MouseAdapter {
        private JPopupMenu popup = null;
   
        /**
         * Blocks construction without a popup, since showPopupIfTriggered would otherwise fail.
         */
        private PopupMouseListener() {
        }
   
        public PopupMouseListener(JPopupMenu popup) {
            this.popup = popup;
        }
   
        /**
         * Both press and release are handled because platforms differ on which event is the popup
         * trigger.
         */
        @Override
        public void mousePressed(MouseEvent e) {
            showPopupIfTriggered(e);
        }
   
        @Override
        public void mouseReleased(MouseEvent e) {
            showPopupIfTriggered(e);
        }

		/**
		 * Zeigt das Popup-Menu, wenn das MouseEvent e ein Trigger für ein 
		 * Popup-Menu ist.
		 */
		private void showPopupIfTriggered(MouseEvent e) {
            if (e.isPopupTrigger()) {
				popup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }
