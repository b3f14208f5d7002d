/*
 * Fetches new record numbers through stored procedures via SqlCommand. It keeps the last key and
 * number so that bufferRecordNumber can pass them back afterwards.
 */
package de.dalridor.omUtil;

import de.dalridor.bis.query.SqlCommand;

public class RecordNumber {

	SqlCommand bridge;
	int lastNumber=0;
	String lastKey="";
	
    public RecordNumber() {
		bridge=new SqlCommand();
	}
	
	public int nextRecordNumber(int epId, int bwaId, int opId, int bwdId) {
		// The four ids are joined with commas, for example 1,2,3,4, to form the procedure's
		// parameter list.
		lastKey=String.valueOf(epId)+","+String.valueOf(bwaId)+","+
			String.valueOf(opId)+","+String.valueOf(bwdId);
		bridge.setProcedureName("getNewBeleNr");
		bridge.setParameterList(lastKey);
		bridge.buildSql("SP");
		lastNumber=bridge.queryKey();
		return lastNumber;
	}
	
	/**
	 * Meaningful only after nextRecordNumber; before that call it sends an empty key followed by
	 * ,0.
	 */
	public void bufferRecordNumber() {
		String bufferKey=lastKey+","+String.valueOf(lastNumber);
		bridge.setProcedureName("bufferBeleNr");
		bridge.setParameterList(bufferKey);
		bridge.buildSql("SP");
		bridge.queryKey();
	}
}
