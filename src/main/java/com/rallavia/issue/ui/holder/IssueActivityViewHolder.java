/*
 * Fills a reused activity-log row with the user's full name, a time relative to now and the
 * activity text rendered from HTML, then limits the text height by the log's expanded flag.
 */
package com.rallavia.issue.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.utils.TimeUtils;
import com.rallavia.issue.network.model.IssueActivityLog;
import com.rallavia.transport.R;

public class IssueActivityViewHolder extends RecyclerView.ViewHolder {

  private IssueActivityLog activityLog;
  private StyledTextView usernameView, dateView, activityView;

  public IssueActivityViewHolder(View view) {
    super(view);

    usernameView = (StyledTextView) view.findViewById(R.id.tv_activity_username);
    dateView = (StyledTextView) view.findViewById(R.id.issue_activity_date);
    activityView = (StyledTextView) view.findViewById(R.id.issue_activity_text);
  }

  public final void bind(IssueActivityLog activityLog) {
    this.activityLog = activityLog;

    usernameView.setText(this.activityLog.getUser().getFullName());
    dateView.setText(TimeUtils.formatRelativeToNow(this.activityLog.getDate()));
    activityView.setText(Html.fromHtml(this.activityLog.getActivity()));

    // The expanded state lives on the log object rather than the holder, so a reused row shows the
    // right state. Collapsed rows are capped at four lines; expanded rows have no limit.
    if (!activityLog.isExpanded()) {
      activityView.setMaxLines(4);
    } else {
      activityView.setMaxLines(Integer.MAX_VALUE);
    }
  }

}
