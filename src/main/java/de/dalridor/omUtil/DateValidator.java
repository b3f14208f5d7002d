package de.dalridor.omUtil;

import de.dalridor.bis.settings.AppConfig2;

import java.util.Date;

/**
 * Diese Klasse erfüllt die Aufgabe, spezielle Datumsregeln in der Debug-Version 
 * durchzusetzen. Ein Datum ist nur gültig, wenn es einen festgelegten
 * Gültigkeitszeitraum nicht überschreitet.
 */
public class DateValidator {
    
    private AppConfig2 settings=AppConfig2.getInstance();
    private boolean enabled;
    
    /**
     * Checking is enabled only when the quarter index is 0, read once at construction.
     */
    public DateValidator() {
        // Datumsgültigkeit nur bei Quartalsindex 0 prüfen
        if (settings.getQuarterIndex()==0) {
            enabled=true;
        }
        else {
            enabled=false;
        }
    }
    
    /**
     * Prüft, ob das Datum bookedAtDate im festgelegten Gültigkeitszeitraum
     * liegt. Es wird true oder false als Ergebnis geliefert.
     */
    public boolean isWithinLimit(Date bookedAtDate) {
        // In debug mode with checking enabled, the date counts as valid only up to the expiry
        // date; without an expiry date every date is rejected.
        if (enabled&&AppConfig2.getInstance().isDebug()) {
            Date expiryDate = AppConfig2.getExpiryDate();
            if (expiryDate instanceof Date) {
                // A date exactly equal to the expiry date is still valid.
                if (bookedAtDate.getTime()>expiryDate.getTime()) {
                    return false;
                }
                else {
                    return true;
                }
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }
}
