/*
 * Holds an Integer id and a name, and prints itself as "Item <id> <name>".
 */
package com.zalvalia.example;

public class Item {

	private Integer id;
	private String name;

	/**
	 * A no-argument constructor lets Hibernate instantiate the entity reflectively.
	 */
	public Item() {
	}

	public Item(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return "Item " + id + " " + name;
	}
}
