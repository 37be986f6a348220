package com.rallavia.collaboration.network.models;

import com.rallavia.common.network.models.PersonInfo;

import java.util.Date;

/**
 * One comment of an item. type is "COMMENT" or "UPDATE"; createdBy and createdDate are set by the
 * server.
 */
public class Comment {

    private String text;
    private String type;
    private Date createdDate;
    private PersonInfo createdBy;

    public Comment() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public PersonInfo getCreatedBy() {
        return createdBy;
    }
}
