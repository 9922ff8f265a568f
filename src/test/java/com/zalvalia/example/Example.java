/*
 * Walks through the DAO API on a few items: saves one item, then two at once. It reads them back
 * by HQL and by id, renames item 1, lists the table via JDBCDao, and finally deletes item 3. Each
 * result is printed.
 */
package com.zalvalia.example;

import com.zalvalia.dao.HibDao;
import com.zalvalia.dao.JDBCDao;

public class Example {

	public static void main(String[] args) {
		HibDao dao = new HibDao();
		System.out.println("saveOrUpdate one: " + dao.saveOrUpdate(new Item(1, "pen")));
		System.out.println("saveOrUpdate two: " + dao.saveOrUpdate(new Object[] { new Item(2, "ink"), new Item(3, "pad") }));
		System.out.println("loadAll: " + dao.loadAll("from Item order by id"));
		System.out.println("loadById 2: " + dao.loadById(Item.class, 2));
		System.out.println("updateByHql: " + dao.updateByHql("update Item set name = 'nib' where id = 1"));
		System.out.println("JDBCDao.result: " + new JDBCDao().result("select ID, NAME from ITEM order by ID"));
		System.out.println("delete 3: " + dao.delete(Item.class, 3));
	}
}
