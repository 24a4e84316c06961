package com.dalvivia.latag.v3;

/**
 * One row of a tag list: the tag's icon and its name.
 */
public class RowItem {
	private int imageId;
	private String title;

	public RowItem(int imageId, String title) {
		this.imageId = imageId;
		this.title = title;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}
}
