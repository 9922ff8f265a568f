/*
 * Tests JDBCDao's plain-SQL calls. Updates return a boolean, queries return a ResultSet, and
 * result returns a list of column-name maps. Procedures are invoked with JDBC call escapes. The
 * two static helpers are registered as database aliases so they can serve as procedures.
 */
package com.zalvalia.dao;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class JDBCDaoTest {

	/**
	 * Backs the ITEM_NAME alias: returns the NAME for the id, or null when no row matches.
	 */
	public static String itemName(Connection conn, int id) throws SQLException {
		ResultSet rs = conn.createStatement().executeQuery("select NAME from ITEM where ID = " + id);
		return rs.next() ? rs.getString(1) : null;
	}

	/**
	 * Backs the RENAME_ITEM alias and returns the number of rows updated, which is 0 for an absent
	 * id.
	 */
	public static int renameItem(Connection conn, int id, String name) throws SQLException {
		return conn.createStatement().executeUpdate("update ITEM set NAME = '" + name + "' where ID = " + id);
	}

	@BeforeClass
	public static void connect() {
		HibSessionFactory.cparaSF();
	}

	@Test
	public void testStatements() throws SQLException {
		JDBCDao dao = new JDBCDao();
		assertTrue(dao.executeUpdate("insert into ITEM (ID, NAME) values (31, 'a')"));
		// A blank statement and a missing table both yield false instead of throwing.
		assertFalse(dao.executeUpdate(" "));
		assertFalse(dao.executeUpdate("insert into NOWHERE values (1)"));
		ResultSet rs = dao.executeQuery("select NAME from ITEM where ID = 31");
		assertTrue(rs.next());
		assertEquals("a", rs.getString(1));
		// closeRs closes the set and returns null, so a caller can clear its reference in one
		// assignment.
		assertNull(dao.closeRs(rs));
		assertTrue(rs.isClosed());
		List<Map<String,Object>> rows = dao.result("select ID, NAME from ITEM where ID = 31");
		assertEquals(1, rows.size());
		// Each row maps a column label to its value, and ID arrives as a number equal to the boxed
		// 31.
		assertEquals(31, rows.get(0).get("ID"));
		assertEquals("a", rows.get(0).get("NAME"));
	}

	@Test
	public void testProcedures() throws SQLException {
		JDBCDao dao = new JDBCDao();
		dao.executeUpdate("insert into ITEM (ID, NAME) values (32, 'b')");
		dao.executeUpdate("create alias if not exists ITEM_NAME for \"com.zalvalia.dao.JDBCDaoTest.itemName\"");
		dao.executeUpdate("create alias if not exists RENAME_ITEM for \"com.zalvalia.dao.JDBCDaoTest.renameItem\"");
		// The rename through the alias returns true, and ITEM_NAME then reads back the new name
		// "c".
		assertTrue(dao.callUpdateProcedure("{call RENAME_ITEM(32, 'c')}"));
		ResultSet rs = dao.callProcedure("{call ITEM_NAME(32)}");
		assertTrue(rs.next());
		assertEquals("c", rs.getString(1));
		assertFalse(dao.callUpdateProcedure("{call NOWHERE()}"));
	}
}
