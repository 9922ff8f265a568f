/*
 * Runs HibDao's save, load, HQL update and delete helpers against Item rows. Each test uses its
 * own id range so tests don't touch each other's rows. Failures come back as false or null rather
 * than exceptions.
 */
package com.zalvalia.dao;

import static org.junit.Assert.*;

import java.io.Serializable;

import org.junit.Test;

import com.zalvalia.example.Item;

public class HibDaoTest {

	private HibDao dao = new HibDao();

	/**
	 * Loads an Item by primary key and reads its name, so an id with no row ends in a
	 * NullPointerException.
	 */
	private String nameOf(int id) {
		return ((Item) dao.loadById(Item.class, id)).getName();
	}

	@Test
	public void testSaveAndLoad() {
		assertTrue(dao.saveOrUpdate(new Item(11, "a")));
		assertTrue(dao.saveOrUpdate(new Object[] { new Item(12, "b"), new Item(13, "c") }));
		assertEquals(3, dao.loadAll("from Item where id between 11 and 13").size());
		assertEquals("b", nameOf(12));
		assertNull(dao.loadById(Item.class, 19));
	}

	@Test
	public void testUpdateByHql() {
		dao.saveOrUpdate(new Object[] { new Item(14, "d"), new Item(15, "e") });
		assertTrue(dao.updateByHql("update Item set name = 'x' where id = 14"));
		assertEquals("x", nameOf(14));
		assertTrue(dao.updateByHql(new String[] { "update Item set name = 'y' where id = 14",
				"update Item set name = 'z' where id = 15" }));
		assertEquals("y", nameOf(14));
		assertEquals("z", nameOf(15));
	}

	@Test
	public void testDelete() {
		dao.saveOrUpdate(new Object[] { new Item(16, "f"), new Item(17, "g"), new Item(18, "h") });
		assertTrue(dao.delete(Item.class, 16));
		assertTrue(dao.delete(Item.class, new Serializable[] { 17 }));
		assertTrue(dao.delete(new Class[] { Item.class }, new Serializable[] { 18, 19 }));
		assertEquals(0, dao.loadAll("from Item where id between 16 and 19").size());
	}

	@Test
	public void testFailureReturnsFalseOrNullAndRollsBack() {
		dao.saveOrUpdate(new Item(20, "i"));
		// Deleting the never-saved id 29 returns false, while loadById for a missing id returns
		// null.
		assertFalse(dao.delete(Item.class, 29));
		assertNull(dao.loadAll("from Nowhere"));
		// The second statement names an unknown entity, so the whole batch fails. The first update
		// is rolled back too, which the next check on id 20 still reading "i" confirms.
		assertFalse(dao.updateByHql(new String[] { "update Item set name = 'j' where id = 20",
				"update Nowhere set name = 'j'" }));
		assertEquals("i", nameOf(20));
		// A fresh save still succeeds after these failures, so the dao stays usable.
		assertTrue(dao.saveOrUpdate(new Item(21, "k")));
	}
}
