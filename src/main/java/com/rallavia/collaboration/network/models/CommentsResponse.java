/*
 * Carries one page of comments returned by the comments service: the comment array, an estimated
 * total count, and the offset that the presenter passes back when appending further pages.
 */
package com.rallavia.collaboration.network.models;

import com.rallavia.common.network.models.MetaDataV2Response;

public class CommentsResponse extends MetaDataV2Response {

	public Integer getEstimatedCount() {
		return estimatedCount;
	}

	public Comment[] getItems() {
		return items;
	}

	@Override
	public int getOffset() {
		return offset;
	}

	public void setEstimatedCount(Integer estimatedCount) {
		this.estimatedCount = estimatedCount;
	}

	public void setItems(Comment[] items) {
		this.items = items;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	private Comment[] items;

	private Integer estimatedCount;

}
