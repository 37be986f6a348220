package com.rallavia.collaboration.events;

/**
 * Posted after the comments of an item are loaded. type 0 is a load; commentCount is the server's
 * estimated count, which may be null.
 */
public class CommentEvent {
    private final int type;
    private final String itemId;
    private final Integer commentCount;

    public CommentEvent(int type, String itemId, Integer commentCount) {
        this.type = type;
        this.itemId = itemId;
        this.commentCount = commentCount;
    }

    public int getType() {
        return type;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * A null count reads as 0.
     */
    public int getCommentCount() {
        return commentCount != null ? commentCount : 0;
    }
}
