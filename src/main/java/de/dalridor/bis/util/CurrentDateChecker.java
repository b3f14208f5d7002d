package de.dalridor.bis.util;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.data.VersionQuery;
import de.dalridor.omUtil.DateUtils;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

public class CurrentDateChecker {
    public CurrentDateChecker() {
    }

    //Ermittelt, ob die Einträge in der Datenbank aktuell sind
    public boolean isCurrent() {
        boolean current = false;
        //Versions-Query
        VersionQuery versionQuery = new VersionQuery();
        //Vorliegende Einträge
        Vector rows = versionQuery.getRows();
        //Datenbank schliessen
        versionQuery.closeResources();

        if (rows.size() > 0) {
            //Erste Zeile und fünfte Spalte
            Vector row = (Vector) rows.get(0);
            //Das Wert-Objekt dürfte ein Timestamp sein
            Object value = row.get(4);
            Timestamp dbTimestamp;

            if (value instanceof Timestamp) {
                dbTimestamp = (Timestamp) value;

                Timestamp week = null;
                Date startOfWeek =
                    DateUtils.startOfWeek(AppConfig2.getInstance().todayStart());

                if (startOfWeek instanceof Date) week =
                    new Timestamp(startOfWeek.getTime());

                //Falls die Messages in der DB aktuell sind
                if ((week instanceof Timestamp) &&
                    (dbTimestamp.compareTo(week) == 0)) current = true;
            }
        }

        return current;
    }
}
