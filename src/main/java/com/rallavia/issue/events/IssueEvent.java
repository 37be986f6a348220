/*
 * Immutable pairing of an issue with a count, carried as one event.
 */
package com.rallavia.issue.events;

import com.rallavia.issue.network.model.Issue;

public class IssueEvent {

    public final Issue issue;

    public final int count;

    public IssueEvent(Issue issue, int count) {
        this.issue = issue;
        this.count = count;
    }
}
