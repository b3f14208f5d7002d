package de.dalridor.bis.query;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Select all languages with their names in the current language
 */
public class LanguageQuery extends SqlQuery {
    
    private static Logger logger;
    
    public LanguageQuery() {
        super();
        
        logger = Logger.getLogger(this.getClass().getName());

        StringBuilder q = new StringBuilder();
        q.append("SELECT ");
        q.append("SPRA.SPRA_SPR, ");
        q.append("SPRA.SPRA_PFLICHT,");
        q.append("SPRA.SPRA_EDITOR,");
        q.append("SPRA.SPRA_EDITDAT, ");
        q.append("SPRA.SPRA_TIMESTAMP, ");
        q.append("SPRASP.SPRASP_BEZ ");
        q.append("FROM SPRA ");
        q.append("join SPRASP on SPRASP.SPRASP_SPR = SPRA.SPRA_SPR ");
        setSelectClause(q.toString());
        
        // Restricts names to those written in the current application language, so each language
        // appears once if SPRASP has one name per pair.
        setJoinClause("WHERE SPRASP.SPRASP_SPRA_SPR = ?");
        setOrderClause("order by spra.spra_spr ");
        
        buildAndPrepare();

        try {
            // The language is bound once at construction; a later change of the language
            // needs a new query.
            getStatement().setString(1, manager.getPeriodCode());
        } catch (SQLException ex) {
            logger.log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
    }
}
