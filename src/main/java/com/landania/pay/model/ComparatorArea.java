/*
 * Sorts provinces or cities by id as strings, so "10" comes before "9"; a null id throws.
 */
package com.landania.pay.model;

import java.util.Comparator;

// 省市按编号排序
public class ComparatorArea implements Comparator<Sdk_ProvinceCity> {

	@Override
	public int compare(Sdk_ProvinceCity first, Sdk_ProvinceCity second) {
		return first.getId().compareTo(second.getId());
	}
}
