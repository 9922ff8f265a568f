/*
 * Checks how HibSessionFactory recovers from a lost connection. A "Cannot open Connection" message
 * sets the static reconn flag. The next HibDao call rebuilds the factory and clears the flag.
 * Other messages and null leave reconn at 0.
 */
package com.zalvalia.dao;

import static org.junit.Assert.*;

import org.hibernate.SessionFactory;
import org.junit.Test;

import com.zalvalia.example.Item;

public class HibSessionFactoryTest {

	@Test
	public void testReConnectRebuildsFactory() {
		SessionFactory before = HibSessionFactory.cparaSF();
		HibSessionFactory.reConnect("Cannot open Connection");
		assertEquals(1, HibSessionFactory.reconn);
		assertTrue(new HibDao().saveOrUpdate(new Item(41, "a")));
		assertEquals(0, HibSessionFactory.reconn);
		SessionFactory after = HibSessionFactory.cparaSF();
		assertNotSame(before, after);
		// The old factory is closed, and the new one has closed as many sessions as it opened.
		assertTrue(before.isClosed());
		assertEquals(after.getStatistics().getSessionOpenCount(), after.getStatistics().getSessionCloseCount());
		// Plain JDBC sees row 41, so the save through the rebuilt factory was committed.
		assertEquals(1, new JDBCDao().result("select NAME from ITEM where ID = 41").size());
	}

	@Test
	public void testReConnectIgnoresOtherCauses() {
		HibSessionFactory.reConnect("Unknown entity");
		HibSessionFactory.reConnect(null);
		assertEquals(0, HibSessionFactory.reconn);
	}
}
