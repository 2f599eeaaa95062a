/*
 * One tab of the order pager: its type becomes the status filter of the tab's list fragment, and
 * its title labels the tab.
 */
package cn.ixtatix.and.ui.order;

import java.io.Serializable;

public class OrderTab implements Serializable {
	private int type;
	private String title;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
