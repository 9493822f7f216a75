/*
 * A province or city as an id and a name; ComparatorArea sorts these by id.
 */
package com.landania.pay.model;

// 省份或城市：编号和名称
public class Sdk_ProvinceCity {
	// 编号
	public String id = "";
	// 名称
	public String name = "";
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
