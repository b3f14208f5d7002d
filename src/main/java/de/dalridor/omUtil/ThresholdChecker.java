/*
 * Runs up to four limit checks once, at construction, and only when the configured quarter index
 * is 0. The result is recorded in a single flag. Each check applies to one access mode: full
 * access, read-only, demo or trial. It runs a count or date-range query, reads the first column of
 * the first row, and compares that value with a configured limit. The checks run in fixed order
 * and stop after the first one that sets the flag. isExceeded reports the result afterwards.
 */
package de.dalridor.omUtil;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.data.BwdatCountQuery;
import de.dalridor.bis.data.TplDateRangeQuery;
import de.dalridor.bis.data.TransactionCountQuery;
import de.dalridor.bis.data.TransactionDateRangeQuery;

import java.util.Vector;

public class ThresholdChecker {

    /**
     * Stays false when the quarter index is not 0 or when no applicable check exceeds its limit.
     */
    private boolean exceeded=false;
    
    public ThresholdChecker() {
        // Die Prüfungen werden nur bei Quartalsindex 0 durchgeführt
        if (AppConfig2.getInstance().getQuarterIndex()==0) {
            checkFirstThreshold();
            // Each later check is skipped once an earlier one has set the flag, which also spares
            // its database query.
            if (!exceeded) checkSecondThreshold();
            if (!exceeded) checkThirdThreshold();
            if (!exceeded) checkFourthThreshold();
        }
    }

    /**
     * Diese Prüfung wird nur im Vollzugriff ausgeführt.
     * Threshold: Anzahl Transaktionen > Doppelte Seitengröße
     */
    private void checkFirstThreshold() {
        if (AppConfig2.getInstance().isFullAccess()) {
            TransactionCountQuery query=new TransactionCountQuery();
            query.loadResults();
            Vector rowVector=query.getRows();
            // The rows are fetched into rowVector before the query's resources are closed, and
            // only that vector is used afterwards.
            query.closeResources();
            if (!rowVector.isEmpty()) {
                Vector rv=(Vector)rowVector.elementAt(0);
                // The count is taken from column 0 of the first row and unboxed from the object
                // returned by elementAt.
                int numberOfTransactions = (int)rv.elementAt(0);
                // The comparison is strictly greater, so a count equal to the doubled page size
                // still passes.
                if (numberOfTransactions>AppConfig2.getInstance().getDoubledPageSize()) {
                    exceeded=true;
                }
            }
        }
    }

    /**
     * Diese Prüfung wird nur im Lesezugriff ausgeführt.
     * Threshold: Anzahl Buchungen > Doppelte Seitengröße
     */
    private void checkSecondThreshold() {
        if (AppConfig2.getInstance().isReadOnly()) {
            BwdatCountQuery query=new BwdatCountQuery();
            query.loadResults();
            Vector rowVector=query.getRows();
            query.closeResources();
            // An empty result leaves the flag unchanged, just as in the other checks.
            if (!rowVector.isEmpty()) {
                Vector rv=(Vector)rowVector.elementAt(0);
                int numberOfBookings = (int)rv.elementAt(0);
                // Same limit as the transaction check; only the counted rows differ.
                if (numberOfBookings>AppConfig2.getInstance().getDoubledPageSize()) {
                    exceeded=true;
                }
            }
        }
    }

    /**
     * Diese Prüfung wird nur in der Demo ausgeführt.
     * Threshold: Zeitdifferenz der Transaktionen > Timeout-Tage
     */
    private void checkThirdThreshold() {
        if (AppConfig2.getInstance().isDemo()) {
            TransactionDateRangeQuery query=new TransactionDateRangeQuery();
            query.loadResults();
            Vector rowVector=query.getRows();
            query.closeResources();
            if (!rowVector.isEmpty()) {
                Vector rv=(Vector)rowVector.elementAt(0);
                // The value is a day count, kept as Integer so that a null result can be detected
                // before comparing.
                Integer differenceDays = (Integer)rv.elementAt(0); // in Tagen
                // A null difference never exceeds the limit, and a difference equal to the timeout
                // days also passes.
                if (differenceDays!=null&&differenceDays>AppConfig2.getInstance().getTimeoutDays()) {
                    exceeded=true;
                }
            }
        }
    }

    /**
     * Diese Prüfung wird nur in der Trial-Version ausgeführt.
     * Threshold: Zeitdifferenz > Timeout-Tage
     */
    private void checkFourthThreshold() {
        if (AppConfig2.getInstance().isTrial()) {
            TplDateRangeQuery query=new TplDateRangeQuery();
            query.loadResults();
            Vector rowVector=query.getRows();
            query.closeResources();
            if (!rowVector.isEmpty()) {
                Vector rv=(Vector)rowVector.elementAt(0);
                Integer differenceDays = (Integer)rv.elementAt(0); // in Tagen
                // Same rule as the demo check, applied to the date range of a different query.
                if (differenceDays!=null&&differenceDays>AppConfig2.getInstance().getTimeoutDays()) {
                    exceeded=true;
                }
            }
        }
    }

	public boolean isExceeded() {
		return exceeded;
	}
}
