/*
 * Holds an int id paired with a display name, read through two getters.
 */
package com.lanvalor.firetextphotoframe;

public class NamedId {

	int id;
	String name;

	public NamedId(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

}
