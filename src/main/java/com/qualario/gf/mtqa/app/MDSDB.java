/*
 * Keeps one lazily created instance that holds a single JDBC connection and statement, built from
 * the driver_class_name, connection_url, dbusername and dbpassword properties. Each query method
 * gets the statement, which opens the connection on first use, runs the SQL, then closes both in
 * its finally block, so every query reconnects. Errors are logged rather than thrown, and "-1" is
 * returned in their place.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.util.ReadPropertyFiles;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MDSDB {
	
	protected static Logger log = LoggerFactory.getLogger(MDSDB.class);

	private static MDSDB MDS_DB = null;
	private Connection MDS_DB_Connection = null;
	private Statement Connection_Statement = null;
	
	public static MDSDB getMDSDB() {

		if (null == MDS_DB) {
			MDS_DB = new MDSDB();
		}

		return MDS_DB;
	}
	
	public Connection getDBConnection() throws Exception {

		if (null == MDS_DB_Connection) {
			// The driver class is loaded by name before DriverManager is asked for the connection.
			Class.forName(ReadPropertyFiles.getInstance().getProperty("driver_class_name"));
			MDS_DB_Connection = DriverManager.getConnection(ReadPropertyFiles.getInstance().getProperty("connection_url"),ReadPropertyFiles.getInstance().getProperty("dbusername"),ReadPropertyFiles.getInstance().getProperty("dbpassword"));
		}
		return MDS_DB_Connection;
	}

	public void closeDBConnection() {

		// If no connection is open, close throws a NullPointerException, which is caught and
		// logged.
		try {
			// A statement that was never created is not closed.
			MDS_DB_Connection.close();
			if (null != Connection_Statement)
				Connection_Statement.close();
			Connection_Statement = null;
			MDS_DB_Connection = null;

		} catch (Exception e) {

			log.error("An exception occured while closing the DB connection:"
					+ e.getMessage());
		}
	}

	public Statement getStatement() throws Exception {

		if (null == Connection_Statement) {
			Connection_Statement = getDBConnection().createStatement();
		}

		return Connection_Statement;
	}
	
	public String executeUpdateQuery(String query) {

		// Stays "-1" if the update fails; otherwise it holds the affected row count as text, such
		// as "3".
		String result = "-1";
		log.info("pass string is: " + query);
		try {
			result = getStatement()
					.executeUpdate(query)
					+ "";
			log.info("executeUpdateQuery()-> query: " + query + " result: "
					+ result);
		} catch (Exception e) {
			log.error("An exception occured while executing the update query: "
					+ query + " Exception is: " + e.getMessage());
		} finally {
			closeDBConnection();
		}

		return result;
	}

	public String executeSelectQuery(String query, String columnCount) {

		ResultSet rs = null;
		String result = "";
		try {
			rs = getStatement().executeQuery(query);
			while (rs.next()) {
				// Values from all rows are joined with no separator, so rows (a,b) and (c,d) with
				// columnCount "2" give "abcd". A non-numeric columnCount is caught and logged.
				for (int i = 1; i <= Integer.parseInt(columnCount); i++) {
					result = result + rs.getString(i);
				}
			}

			log.info("executeUpdateQuery()-> query: " + query + " result: "
					+ result);
		} catch (Exception e) {
			log.error("An exception occured while executing the update query: "
					+ query + " Exception is: " + e.getMessage());
		} finally {
			closeDBConnection();
		}

		// No rows, a failed query, or a columnCount of zero or less all give "-1".
		if (result.isEmpty()) {
			return "-1";
		} else {
			return result;
		}
	}

}
