/*
 * Holds one page of assignable sell items with its paging values Skip, Take and Count; getItems
 * hands back the stored list reference itself, which stays null until setItems is called.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.util.List;

public class AssignItemResponse implements Serializable {
	private int Skip;
	private List<AssignSellItem> Items;
	private int Take;
	private int Count;

	public int getSkip() {
		return Skip;
	}

	public void setSkip(int skip) {
		Skip = skip;
	}

	public List<AssignSellItem> getItems() {
		return Items;
	}

	public void setItems(List<AssignSellItem> items) {
		Items = items;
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

}
