package com.qualario.gf.mtqa.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MDSDBTest {

	private final MDSDB db = MDSDB.getMDSDB();

	@Test
	public void updateQueryReturnsRowCounts() {
		db.executeUpdateQuery("DROP TABLE IF EXISTS mdsdb_update");
		db.executeUpdateQuery("CREATE TABLE mdsdb_update (lot varchar(10), qty int)");
		assertEquals("2", db.executeUpdateQuery("INSERT INTO mdsdb_update VALUES ('L1', 1), ('L2', 2)"));
		assertEquals("1", db.executeUpdateQuery("UPDATE mdsdb_update SET qty = 5 WHERE lot = 'L2'"));
		assertEquals("-1", db.executeUpdateQuery("UPDATE no_such_table SET qty = 1"));
	}

	@Test
	public void selectQueryJoinsColumnsOfEveryRow() {
		db.executeUpdateQuery("DROP TABLE IF EXISTS mdsdb_select");
		db.executeUpdateQuery("CREATE TABLE mdsdb_select (lot varchar(10), qty int)");
		db.executeUpdateQuery("INSERT INTO mdsdb_select VALUES ('L1', 1), ('L2', 2)");
		assertEquals("L11L22", db.executeSelectQuery("SELECT lot, qty FROM mdsdb_select ORDER BY lot", "2"));
		assertEquals("-1", db.executeSelectQuery("SELECT lot, qty FROM mdsdb_select WHERE lot = 'none'", "2"));
		assertEquals("-1", db.executeSelectQuery("SELECT lot FROM no_such_table", "1"));
	}
}
