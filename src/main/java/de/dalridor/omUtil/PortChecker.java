package de.dalridor.omUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Die Klasse kapselt Methoden, um Portnummern auf ihre Benutzung zu testen.
 */
public class PortChecker {

    /**
     * Prüft, ob der Port <portNumber> verfügbar ist, d.h. ob er aktuell von 
     * keinem Programm benutzt wird. Die Maschine mit dem zu prüfenden Dienst 
     * wird durch <host> gekennzeichnet. Rückgabe true, wenn der Port frei ist.
     */
    public boolean isPortAvailable(String host, int portNumber) {
        Socket s = null;
        // Free means no connection could be made. Any IOException, including an unknown host or a
        // timeout, also reports the port as available.
        try {
            s = new Socket(host, portNumber);
			Logger.getLogger(getClass().getName()).log(Level.INFO,
					"Checked port is already in use. Port is not available.");
            return false;
        }
        catch (IOException e) {
			Logger.getLogger(getClass().getName()).log(Level.INFO,
					"Checked port is already not used. Port is free and available.");
            return true;
        }
        finally {
            if (s != null) {
                try {
                    s.close();
                }
                catch (IOException e) {
                    Logger.getLogger(getClass().getName()).log(Level.SEVERE, "IOException", e);
                }
            }
        }
    }    
}
