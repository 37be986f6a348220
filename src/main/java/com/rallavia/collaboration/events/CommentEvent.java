package com.rallavia.collaboration.events;

/**
 * Posted after the comments of an item are loaded. type 0 is a load; comments is the server's
 * estimated count, which may be null.
 */
public class CommentEvent {
    private final int type;
    private final String itemId;
    private final Integer comments;

    public CommentEvent(int type, String itemId, Integer comments) {
        this.type = type;
        this.itemId = itemId;
        this.comments = comments;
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
    public int getComments() {
        return comments != null ? comments : 0;
    }
}
