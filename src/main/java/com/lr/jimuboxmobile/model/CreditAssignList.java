/*
 * Holds one page of CreditAssignItem results with its Skip, Take and Count numbers. Items stays
 * null until set, and nothing ties Count to the list's size, so callers read each value as given.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.util.List;

public class CreditAssignList implements Serializable {
	private static final long serialVersionUID = -4205198194387062892L;
	private List<CreditAssignItem> Items;
	private int Skip;
	private int Take;
	private int Count;

	public List<CreditAssignItem> getItems() {
		return Items;
	}

	public void setItems(List<CreditAssignItem> items) {
		Items = items;
	}

	public int getSkip() {
		return Skip;
	}

	public void setSkip(int skip) {
		Skip = skip;
	}

	public int getTake() {
		return Take;
	}

	public void setTake(int take) {
		Take = take;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
