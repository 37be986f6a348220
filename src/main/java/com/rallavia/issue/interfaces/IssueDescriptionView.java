package com.rallavia.issue.interfaces;

/**
 * Issue Description fragment view interface
 */

public interface IssueDescriptionView {
    /**
     * Receives the description text to display.
     */
    void showDescription(String description);
}
