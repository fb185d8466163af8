/*
 * Serializable carrier of two parallel lists for the image preview. The setters copy the lists
 * they are given, so later changes by the caller do not reach this object, though the byte arrays
 * inside are shared. The getters return the object's own lists.
 */
package com.telsario.fs.cus.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The images handed to the preview: their thumbnails' bytes and the images, in one order. */
public class ViewPagerImageShowData implements Serializable {
	private ArrayList<byte[]> imageBytes = new ArrayList<byte[]>();
	private List imageList = new ArrayList();

	public ArrayList<byte[]> getImageBytes() {
		return imageBytes;
	}

	public void setImageBytes(ArrayList<byte[]> imageBytes) {
		this.imageBytes = new ArrayList<byte[]>(imageBytes);
	}

	public List getImageList() {
		return imageList;
	}

	public void setImageList(List imageList) {
		this.imageList = new ArrayList(imageList);
	}
}
