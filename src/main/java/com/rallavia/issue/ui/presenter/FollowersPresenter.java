/*
 * Declares the single operation for loading an issue's followers by issue id.
 */
package com.rallavia.issue.ui.presenter;

public interface FollowersPresenter
{
    void loadFollowers(String issueId);
}
