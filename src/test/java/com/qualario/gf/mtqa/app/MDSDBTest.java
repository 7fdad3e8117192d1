/*
 * Checks the string results of MDSDB. executeUpdateQuery returns the affected row count, or -1 for
 * a failing statement. executeSelectQuery, given a column count, joins every column of every row,
 * and returns -1 when there are no rows or an error. Each test gets a fresh table, created before
 * it runs and dropped after.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MDSDBTest {

	private final MDSDB db = MDSDB.getMDSDB();
	// one table per test, so runs from several checkouts on the shared database do not collide
	private final String table = "mdsdb_" + System.nanoTime();

	@Before
	public void createTable() {
		db.executeUpdateQuery("CREATE TABLE " + table + " (lot varchar(10), qty int)");
	}

	@After
	public void dropTable() {
		db.executeUpdateQuery("DROP TABLE " + table);
	}

	@Test
	public void updateQueryReturnsRowCounts() {
		assertEquals("2", db.executeUpdateQuery("INSERT INTO " + table + " VALUES ('L1', 1), ('L2', 2)"));
		assertEquals("1", db.executeUpdateQuery("UPDATE " + table + " SET qty = 5 WHERE lot = 'L2'"));
		assertEquals("-1", db.executeUpdateQuery("UPDATE no_such_table SET qty = 1"));
	}

	@Test
	public void selectQueryJoinsColumnsOfEveryRow() {
		db.executeUpdateQuery("INSERT INTO " + table + " VALUES ('L1', 1), ('L2', 2)");
		// Ordered by lot, the rows L1,1 and L2,2 run together with no separator, giving L11L22.
		assertEquals("L11L22", db.executeSelectQuery("SELECT lot, qty FROM " + table + " ORDER BY lot", "2"));
		assertEquals("-1", db.executeSelectQuery("SELECT lot, qty FROM " + table + " WHERE lot = 'none'", "2"));
		assertEquals("-1", db.executeSelectQuery("SELECT lot FROM no_such_table", "1"));
	}
}
