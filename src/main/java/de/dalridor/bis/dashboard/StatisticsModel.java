/*
 * Holds the filter settings for a trade statistics query, runs the query, and keeps both the raw
 * result rows and a derived table of figures for observers. Callers set the date range, depot key
 * and any filter lists through the setters, then call reload or loadAsync. reload builds and runs
 * the SQL in query and then derives labels and values from the rows in splitResults. query makes
 * two passes over the same filters: the inline blocks and append methods add one OR group of
 * placeholders per non-null filter, and the binding section then fills those placeholders in
 * exactly the same order, with the same element-type checks. The chart and statistics panels read
 * the results through the getters when their update methods receive this model.
 */
package de.dalridor.bis.dashboard;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Observable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import de.dalridor.bis.dashboard.statistics.SqlQueryBuilder;

/**
 * Extends Observable because the panels' update methods accept only this type as the source and
 * pull everything they show from its getters.
 */
public class StatisticsModel extends Observable {
    
    /**
     * Start of the date range, bound to placeholder 1 of every query.
     */
    private Timestamp fromDate;
    /**
     * End of the date range, bound to placeholder 2 right after fromDate.
     */
    private Timestamp toDate;
    /**
     * Only values above zero add the TPL_KEY_DEPOT condition and its placeholder.
     */
    private int depotKey;
    /**
     * Each filter is either null, which adds no condition, or a list whose accepted entries each
     * add one OR'd placeholder. This list accepts only Vector entries and binds element 0 as text
     * via toString.
     */
    private List isinFilter;
    /**
     * Accepts Vector entries, and element 0 of each must be an Integer because the binding casts
     * it.
     */
    private List securityTypeFilter;
    /**
     * Unlike the other filters, this one accepts String entries, and only the first character of
     * each is bound.
     */
    private List tradeTypeFilter;
    /**
     * The plain filters from here to mentalStatusFilter test columns of t1, and the second* ones
     * test the same columns of t2. All accept Vector entries with an Integer at element 0, except
     * the two signal filters, which cast element 0 to String.
     */
    private List orderTypeFilter;
    private List strategyFilter;
    private List signalFilter;
    private List timeLevelFilter;
    private List marketStatusFilter;
    private List mentalStatusFilter;
    private List secondOrderTypeFilter;
    private List secondStrategyFilter;
    private List secondSignalFilter;
    private List secondTimeLevelFilter;
    private List secondMarketStatusFilter;
    private List secondMentalStatusFilter;
    /**
     * Raw rows of the last query; null before the first query and while a query is running.
     */
    private Vector statistics;
    /**
     * Row data from TradeStatistics.toRowData; StatisticsPanel shows only its first row.
     */
    private Vector labels;
    /**
     * Column names from TradeStatistics, which StatisticsPanel uses as the keys for the text and
     * unit of each value.
     */
    private Vector values;
    
    
    public StatisticsModel() {
        // -1 leaves the depot unrestricted, and so would 0, since both query passes test depotKey
        // > 0.
        depotKey = -1;
    }
    
    
    /**
     * Runs on the caller's thread. splitResults must come second because it reads the statistics
     * field that query has just replaced. Neither step marks the model changed or notifies
     * observers.
     */
    public void reload() {
        query();
        splitResults();
    }
    
    /**
     * The placeholder count and the running bind index must stay in step. Example: with depotKey
     * 7, two Vector entries in isinFilter and every other filter null, the WHERE gains the depot
     * condition and "(depotpos.depotpos_isin = ? OR depotpos.depotpos_isin = ? )". Binding then
     * uses index 1 for fromDate, 2 for toDate, 3 for the 7, and 4 and 5 for the two ISIN values.
     */
    public void query() {
        
        // Cleared first, so an exception thrown before the results are read leaves null instead of
        // the previous run's rows.
        statistics = null;
        
        SqlQueryBuilder statusquery = new SqlQueryBuilder();
        // Starts the WHERE text from the base select, and the binding below puts the two dates at
        // indices 1 and 2, so those must be its first placeholders.
        statusquery.where(statusquery.baseSelect());
        
        // This test must match the one in the binding section, or every later index shifts by one.
        if(depotKey > 0) {
            statusquery.where(statusquery.currentQuery()+" and "+"TPL_KEY_DEPOT = ? ");
        }
        
        // Non-Vector entries are skipped here and in the binding loop alike, so they add neither a
        // placeholder nor a value.
        if(isinFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : isinFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                // Separates each accepted entry from the one accepted before it.
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("depotpos.depotpos_isin = ? ");
                count++;
                
            }
            
            // An empty or fully skipped list leaves temp empty, so no bare "and ()" group is
            // added.
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
        
        // Same pattern as the ISIN block, but on the security type key. Each accepted entry later
        // binds element 0 as an Integer.
        if(securityTypeFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            int count = 0;
            
            for(Object object : securityTypeFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("WERTPAPIERE.WERTPAPIERE_KEY_WPTYP = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        // The calls must keep this order, because the binding section fills trade type, then the
        // six t1 filters from order type to mental status, then the six t2 filters, in this
        // sequence.
        appendTradeTypeCondition(statusquery);
        
        appendOrderTypeCondition(statusquery);
        
        appendStrategyCondition(statusquery);
        
        appendSignalCondition(statusquery);
        
        appendTimeLevelCondition(statusquery);
        
        
        appendMarketStatusCondition(statusquery);
        
        appendMentalStatusCondition(statusquery);
        
        
        //second transaction
        appendSecondOrderTypeCondition(statusquery);
        
        appendSecondStrategyCondition(statusquery);
        
        appendSecondSignalCondition(statusquery);
        
        appendSecondTimeLevelCondition(statusquery);
        
        
        appendSecondMarketStatusCondition(statusquery);
        
        appendSecondMentalStatusCondition(statusquery);
        
        
        // Called after the last where, since the statement obtained from the builder is bound
        // next.
        statusquery.prepare();
        
        try {
            
            // Running index. After the two dates it is incremented before each bind, so it always
            // names the placeholder being filled.
            int count = 1;
            
            statusquery.statement().setTimestamp(count, fromDate);
            count++;
            statusquery.statement().setTimestamp(count, toDate);
            
            if(depotKey > 0) {
                count++;
                statusquery.statement().setInt(count, depotKey);
            }
            
            if(isinFilter != null) {
                
                for(Object object : isinFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    // Element 0 of each Vector is the value; toString binds any element type as
                    // text.
                    Object isin = ((Vector)object).get(0);
                    count++;
                    statusquery.statement().setString(count, isin.toString());
                }
                
                
                
            }
            
            
            
            
            
            if(securityTypeFilter != null) {
                
                for(Object object : securityTypeFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    // The cast throws ClassCastException if element 0 holds anything but an
                    // Integer, and the same applies to every Integer filter below.
                    statusquery.statement().setInt(count, (Integer)spec);
                }
                
                
                
            }
            
            
            
            
            
            
            if(tradeTypeFilter != null) {
                
                for(Object object : tradeTypeFilter) {
                    
                    if(!(object instanceof String)) {
                        continue;
                    }
                    // Only the first character is bound: an entry "Xyz" binds "X", and an empty
                    // string makes substring throw StringIndexOutOfBoundsException.
                    Object spec = ((String)object).substring(0, 1);
                    count++;
                    statusquery.statement().setString(count, (String)spec);
                }
            }
            
            
            
            if(orderTypeFilter != null) {
                
                for(Object object : orderTypeFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            //strategy
            if(strategyFilter != null) {
                
                for(Object object : strategyFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            
            //signal
            if(signalFilter != null) {
                
                for(Object object : signalFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    // Signal values are bound as strings, unlike the neighbouring key filters, so
                    // element 0 must be a String.
                    statusquery.statement().setString(count, (String)spec);
                }
            }
            
            
            
            
            //timelevel
            if(timeLevelFilter != null) {
                
                for(Object object : timeLevelFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            
            
            //marketstatus
            if(marketStatusFilter != null) {
                
                for(Object object : marketStatusFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            
            
            
            //mentalstatus
            if(mentalStatusFilter != null) {
                
                for(Object object : mentalStatusFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            
            
            //secondOrderType
            if(secondOrderTypeFilter != null) {
                
                // The t2 filters are bound here in the same order their conditions were appended
                // after the t1 ones.
                for(Object object : secondOrderTypeFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            
            //secondStrategy
            if(secondStrategyFilter != null) {
                
                for(Object object : secondStrategyFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            
            //secondSignal
            if(secondSignalFilter != null) {
                
                for(Object object : secondSignalFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setString(count, (String)spec);
                }
            }
            
            
            
            
            
            
            
            
            //secondTimelevel
            if(secondTimeLevelFilter != null) {
                
                for(Object object : secondTimeLevelFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            
            
            //secondMarketstatus
            if(secondMarketStatusFilter != null) {
                
                for(Object object : secondMarketStatusFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
            
            
            
            
            //secondMentalstatus
            if(secondMentalStatusFilter != null) {
                
                for(Object object : secondMentalStatusFilter) {
                    
                    if(!(object instanceof Vector)) {
                        continue;
                    }
                    
                    Object spec = ((Vector)object).get(0);
                    count++;
                    statusquery.statement().setInt(count, (Integer)spec);
                }
            }
            
            
        }catch(SQLException ex) {
            // A failed bind is only logged at SEVERE, and the method goes on to execute.
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
        
        
        statusquery.execute();
        
        // The builder's rows become the new statistics, and the builder is closed only after they
        // have been read.
        statistics = statusquery.results();
        statusquery.close();
        
    }

    /**
     * Derives the figure table from the raw rows. labels receives the row data and values the
     * column names, which is the pairing StatisticsPanel relies on.
     */
    private void splitResults() {
        
        TradeStatistics stats = new TradeStatistics(statistics);
        stats.computeStatistics();
        
        labels = stats.toRowData();
        values = stats.getColumnNames();
        
    }
    
    /**
     * Adds one "TPL.TPL_TRADE_TYPE = ?" per String entry. The String check must match the one in
     * the binding loop, or indices shift.
     */
    private void appendTradeTypeCondition(SqlQueryBuilder statusquery) {
        if(tradeTypeFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : tradeTypeFilter) {
                if(!(object instanceof String)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("TPL.TPL_TRADE_TYPE = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    /**
     * Entries are ORed within this filter, and the whole group is ANDed with the rest. Two Vector
     * entries give " and (t1.TRANSACTIONS_KEY_ORDERTYP = ? OR t1.TRANSACTIONS_KEY_ORDERTYP = ? )
     * ".
     */
    private void appendOrderTypeCondition(SqlQueryBuilder statusquery) {
        if(orderTypeFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : orderTypeFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t1.TRANSACTIONS_KEY_ORDERTYP = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * Condition on the t1 strategy key, with one placeholder per Vector entry; an Integer is bound
     * for each.
     */
    private void appendStrategyCondition(SqlQueryBuilder statusquery) {
        
        //strategy
        if(strategyFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : strategyFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t1.TRANSACTIONS_KEY_STRATEGIE = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * Condition on the t1 signal column; its binding loop expects a String at element 0 of each
     * Vector.
     */
    private void appendSignalCondition(SqlQueryBuilder statusquery) {
        
        
        //signal
        if(signalFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : signalFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t1.TRANSACTIONS_SIGNAL = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * Condition on the t1 time level key, with one placeholder per Vector entry.
     */
    private void appendTimeLevelCondition(SqlQueryBuilder statusquery) {
        
        
        //timeLevel
        if(timeLevelFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : timeLevelFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t1.TRANSACTIONS_KEY_ZEITEBENE = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * Condition on the t1 market status key; null or an empty list leaves the query unchanged.
     */
    private void appendMarketStatusCondition(SqlQueryBuilder statusquery) {
        //marketStatus
        if(marketStatusFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : marketStatusFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t1.TRANSACTIONS_KEY_MARKTSTATUS = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
    }
    
    /**
     * Last of the t1 conditions, so its placeholders come directly before those of the t2 order
     * type.
     */
    private void appendMentalStatusCondition(SqlQueryBuilder statusquery) {
        
        
        
        
        //mentalStatus
        if(mentalStatusFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : mentalStatusFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t1.TRANSACTIONS_KEY_MENTALSTATUS = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * First t2 condition, the same column as appendOrderTypeCondition but on the second
     * transaction.
     */
    private void appendSecondOrderTypeCondition(SqlQueryBuilder statusquery) {
        if(secondOrderTypeFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : secondOrderTypeFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t2.TRANSACTIONS_KEY_ORDERTYP = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * t2 strategy condition, bound right after the t2 order type values.
     */
    private void appendSecondStrategyCondition(SqlQueryBuilder statusquery) {
        
        //strategy
        if(secondStrategyFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : secondStrategyFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t2.TRANSACTIONS_KEY_STRATEGIE = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * t2 signal condition; as with t1, the values are bound as strings.
     */
    private void appendSecondSignalCondition(SqlQueryBuilder statusquery) {
        
        
        //signal
        if(secondSignalFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : secondSignalFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t2.TRANSACTIONS_SIGNAL = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * t2 time level condition, with one placeholder per Vector entry.
     */
    private void appendSecondTimeLevelCondition(SqlQueryBuilder statusquery) {
        
        
        //timeLevel
        if(secondTimeLevelFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : secondTimeLevelFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t2.TRANSACTIONS_KEY_ZEITEBENE = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    
    /**
     * t2 market status condition, appended just before the final mental status group.
     */
    private void appendSecondMarketStatusCondition(SqlQueryBuilder statusquery) {
        //marketStatus
        if(secondMarketStatusFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : secondMarketStatusFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t2.TRANSACTIONS_KEY_MARKTSTATUS = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
    }
    
    /**
     * Last condition appended, so its values occupy the highest placeholder indices.
     */
    private void appendSecondMentalStatusCondition(SqlQueryBuilder statusquery) {
        
        
        //mentalStatus
        if(secondMentalStatusFilter != null) {
            
            StringBuilder temp = new StringBuilder();
            
            int count = 0;
            
            for(Object object : secondMentalStatusFilter) {
                if(!(object instanceof Vector)) {
                    continue;
                }
                if(count > 0) {
                    temp.append(" OR ");
                }
                temp.append("t2.TRANSACTIONS_KEY_MENTALSTATUS = ? ");
                count++;
                
            }
            
            if(temp.toString().length() > 0) {
                statusquery.where(statusquery.currentQuery() + " and (" + temp.toString() + ") ");
            }
            
            
        }
        
        
    }
    
    /** Widened to the package for StatisticsWorker.done. */
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    /**
     * Queries the database in the background
     */
    public void loadAsync() {
        
        new StatisticsWorker(this).execute();
        
    }
    
    public Timestamp getFromDate() {
        return fromDate;
    }
    
    public void setFromDate(Timestamp fromDate) {
        this.fromDate = fromDate;
    }
    
    public Timestamp getToDate() {
        return toDate;
    }
    
    public void setToDate(Timestamp toDate) {
        this.toDate = toDate;
    }
    
    public int getDepotKey() {
        return depotKey;
    }
    
    public void setDepotKey(int depotKey) {
        this.depotKey = depotKey;
    }
    
    /**
     * Returns the same value as getFromDate; ChartPanel2 reads the range through this pair.
     */
    public Timestamp getStartDate() {
        return fromDate;
    }
    
    public Timestamp getEndDate() {
        return toDate;
    }
    
    public Vector getStatistics() {
        return statistics;
    }
    
    /**
     * Null until splitResults has run for the first time.
     */
    public Vector getLabels() {
        return labels;
    }
    
    public Vector getValues() {
        return values;
    }
    
    /**
     * Each list is stored by reference, so changing it later affects the next query; passing null
     * removes the filter.
     */
    public void setIsinFilter(List isinFilter) {
        this.isinFilter = isinFilter;
    }
    
    public void setSecurityTypeFilter(List securityTypeFilter) {
        this.securityTypeFilter = securityTypeFilter;
    }
    
    public void setTradeTypeFilter(List tradeTypeFilter) {
        this.tradeTypeFilter = tradeTypeFilter;
    }
    
    public void setOrderTypeFilter(List orderTypeFilter) {
        this.orderTypeFilter = orderTypeFilter;
    }
    
    public void setStrategyFilter(List strategyFilter) {
        this.strategyFilter = strategyFilter;
    }
    
    public void setSignalFilter(List signalFilter) {
        this.signalFilter = signalFilter;
    }
    
    public void setTimeLevelFilter(List timeLevelFilter) {
        this.timeLevelFilter = timeLevelFilter;
    }
    
    public void setMarketStatusFilter(List marketStatusFilter) {
        this.marketStatusFilter = marketStatusFilter;
    }
    
    public void setMentalStatusFilter(List mentalStatusFilter) {
        this.mentalStatusFilter = mentalStatusFilter;
    }
    
    public void setSecondOrderTypeFilter(List secondOrderTypeFilter) {
        this.secondOrderTypeFilter = secondOrderTypeFilter;
    }
    
    public void setSecondStrategyFilter(List secondStrategyFilter) {
        this.secondStrategyFilter = secondStrategyFilter;
    }
    
    public void setSecondSignalFilter(List secondSignalFilter) {
        this.secondSignalFilter = secondSignalFilter;
    }
    
    public void setSecondTimeLevelFilter(List secondTimeLevelFilter) {
        this.secondTimeLevelFilter = secondTimeLevelFilter;
    }
    
    public void setSecondMarketStatusFilter(List secondMarketStatusFilter) {
        this.secondMarketStatusFilter = secondMarketStatusFilter;
    }
    
    public void setSecondMentalStatusFilter(List secondMentalStatusFilter) {
        this.secondMentalStatusFilter = secondMentalStatusFilter;
    }
}
