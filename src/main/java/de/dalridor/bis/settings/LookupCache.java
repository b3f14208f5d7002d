/*
 * Caches the rows of a DepotQuery in memory, keyed by the Integer in column 0 of each row, so
 * lookups by id need no new query. The singleton fills itself on the first getInstance call, and
 * calling load again rebuilds the whole table from a fresh query. Each getter reads one fixed
 * position of the stored entry. While loading, the code also records the formatted labels of the
 * rows with the largest column 4 and column 5 values.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.query.DepotQuery;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.omUtil.OmUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class LookupCache {

   private static LookupCache instance = null;
   private HashMap table = null;
   private String topCategoryLabel = null;
   private String topPeriodLabel = null;

   public static LookupCache getInstance() {

      if (instance == null) {
         instance = new LookupCache();
      }

      return instance;
   }

   private LookupCache() {
      load();
   }

   /**
    * Returns the stored vector itself, or null for an unknown key.
    */
   public Vector getRow(Integer key) {

      return (Vector) table.get(key);
   }

   // One entry per row key: raw and formatted values of columns 4 and 5, then columns 6 and 7.
   public void load() {

      // Each load starts a new map, so rows gone from the query disappear from the cache.
      table = new HashMap();

      DepotQuery dq = new DepotQuery();
      dq.loadResults();
      Vector vec = dq.getRows();

      // A null row list leaves the table empty.
      if (vec instanceof Vector) {
         // Both running maxima start at -1 and need a strictly larger value, so for column 4
         // values 2, 5, 5 the second row's label wins; labels start null.
         int maxCategory = -1;
         int maxPeriod = -1;
         Iterator rowIterator = vec.iterator();

         while (rowIterator.hasNext()) {
            Vector row = (Vector) rowIterator.next();
            Vector data = new Vector();
            data.add(row.get(4));
            String label;
            int bestAsset;

            // The label is OmUtil.replaceDecimalPlaces applied to the column 4 value and the
            // balance format.
            label = OmUtil.replaceDecimalPlaces(((Integer) row.get(4)).intValue(), ReportFormats.balanceFormat());
            data.add(label);
            bestAsset = ((Integer) row.get(4)).intValue();

            if (bestAsset > maxCategory) {
               maxCategory = bestAsset;
               topCategoryLabel = label;
            }

            data.add(row.get(5));

            label = OmUtil.replaceDecimalPlaces(((Integer) row.get(5)).intValue(), ReportFormats.amountFormat());
            data.add(label);
            bestAsset = ((Integer) row.get(5)).intValue();

            if (bestAsset > maxPeriod) {
               maxPeriod = bestAsset;
               topPeriodLabel = label;
            }

            data.add(row.get(6));
            data.add(row.get(7));
            // A duplicate key overwrites the entry stored by an earlier row.
            table.put((Integer) row.get(0), data);
         }
      }
   }

   /**
    * Returns entry 1, the formatted label built from column 4; an unknown id gives a null row and
    * a NullPointerException.
    */
   public String getName(Integer depotId) {
      Vector row = (Vector) table.get(depotId);

      return (String) row.get(1);
   }

   public String getSymbol(Integer depotId) {
      Vector row = (Vector) table.get(depotId);

      return (String) row.get(3);
   }

   /**
    * Returns entry 4, which is column 6 of the query row, cast to String.
    */
   public String getCategory(Integer depotId) {
      Vector row = (Vector) table.get(depotId);

      return (String) row.get(4);
   }

   /**
    * Entry 5 is column 7 of the query row, cast to Integer and passed to OmUtil.toBoolean.
    */
   public boolean isActive(Integer depotId) {
      Vector row = (Vector) table.get(depotId);

      return OmUtil.toBoolean((Object) ((Integer) row.get(5)));
   }

   public String getTopCategoryLabel() {

      return topCategoryLabel;
   }

   public String getTopPeriodLabel() {

      return topPeriodLabel;
   }
}
