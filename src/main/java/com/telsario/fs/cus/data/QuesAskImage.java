/*
 * Wrapper of one image URL that nothing changes after construction; it is Serializable, so it can
 * travel inside serialized lists.
 */
package com.telsario.fs.cus.data;

import java.io.Serializable;

/** One image of a moment. */
public class QuesAskImage implements Serializable {
	private String imageUrl;

	public QuesAskImage(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
