/*
 * Displays one issue as a card in a list and forwards taps to an IssueAdapter.IssueClickListener.
 * The constructor looks up the views and installs the click handlers once. Each handler reads the
 * issue and listener fields at tap time, so bind and setClickListener can change them for a reused
 * row without rewiring anything, and taps made before setClickListener is called are ignored. bind
 * derives the display text from the issue: an assignee fallback chain, status and severity names
 * with defaults, the severity color, follower and comment counts with their icons, and the
 * categories line.
 */
package com.rallavia.issue.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.TimeUtils;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.ui.adapter.IssueAdapter;
import com.rallavia.transport.R;

import java.text.MessageFormat;

public class IssueHolder extends RecyclerView.ViewHolder {

  private StyledTextView titleText;
  private StyledTextView handleText;
  private StyledTextView lastModifiedText;
  private StyledTextView assignedToText;
  private StyledTextView statusText;
  private StyledTextView severityText;
  private StyledTextView categoriesText;
  private StyledTextView sitesCountText;
  private StyledTextView shipmentsCountText;
  private StyledTextView partCountText;
  private StyledTextView productCountText;
  private View severityColorView;
  private final View cardView;

  private final LinearLayout followLayout;
  private final LinearLayout commentLayout;
  private StyledTextView followText;
  private StyledTextView commentText;
  private ImageView followIcon;
  private ImageView commentIcon;
  FrameLayout moreOptionsLayout;

  /**
   * Set by bind and read by the click handlers; it stays null until the first bind.
   */
  Issue issue;
  IssueAdapter.IssueClickListener listener;

  public IssueHolder(View view) {
    super(view);

    titleText = (StyledTextView) view.findViewById(R.id.tv_issue_name);
    handleText = (StyledTextView) view.findViewById(R.id.tv_issue_id);
    lastModifiedText = (StyledTextView) view.findViewById(R.id.tv_last_modified);
    assignedToText = (StyledTextView) view.findViewById(R.id.tv_assigned_to);
    statusText = (StyledTextView) view.findViewById(R.id.tv_status);
    severityText = (StyledTextView) view.findViewById(R.id.tv_issue_severity);
    categoriesText = (StyledTextView) view.findViewById(R.id.tv_categories);
    sitesCountText = (StyledTextView) view.findViewById(R.id.sites_count);
    shipmentsCountText = (StyledTextView) view.findViewById(R.id.shipments_count);
    partCountText = (StyledTextView) view.findViewById(R.id.part_count);
    productCountText = (StyledTextView) view.findViewById(R.id.product_count);
    severityColorView = view.findViewById(R.id.severity_color_view);

    followLayout = (LinearLayout) view.findViewById(R.id.layout_follow);
    commentLayout = (LinearLayout) view.findViewById(R.id.layout_comment);
    // The follow and comment layouts share the child ids text1 and icon, so each lookup is scoped
    // to its own layout.
    followText = (StyledTextView) followLayout.findViewById(R.id.text1);
    commentText = (StyledTextView) commentLayout.findViewById(R.id.text1);
    followIcon = (ImageView) followLayout.findViewById(R.id.icon);
    commentIcon = (ImageView) commentLayout.findViewById(R.id.icon);
    cardView = view.findViewById(R.id.card_issue);
    cardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onIssueOpened(issue);
        }
      }
    });

    followLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onIssueFollowToggled(issue);
        }
      }
    });

    commentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onIssueCommentsClicked(issue);
        }
      }
    });

    // The follow icon has its own handler, which reports onIssueShared; taps elsewhere in the
    // follow layout report onIssueFollowToggled instead.
    followIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onIssueShared(issue);
        }
      }
    });

    moreOptionsLayout = (FrameLayout) view.findViewById(R.id.more_options_layout);
    // Passes the tapped layout along with the issue, so the listener receives the view that was
    // touched.
    moreOptionsLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onIssueViewClicked(moreOptionsLayout, issue);
        }
      }
    });

  }

  public final void bind(Issue issue) {
    this.issue = issue;

    this.titleText.setText(issue.getTitle());
    this.handleText.setText(issue.getHandle());
    this.lastModifiedText.setText(
        TimeUtils.formatDateTime(this.issue.getModifiedDate(), "UTC", true));

    // The assignee text prefers the full name, then the email. It falls back to a title-cased
    // "unknown" when there is no assignee or both values are empty.
    String assigneeName =
        CommonUtils.toTitleCase(BaseApplication.getInstance().getString(R.string.unknown));
    if (this.issue.getAssignee() != null) {
      if (!TextUtils.isEmpty(this.issue.getAssignee().getFullName())) {
        assigneeName = this.issue.getAssignee().getFullName();
      } else if (!TextUtils.isEmpty(this.issue.getAssignee().getEmail())) {
        assigneeName = this.issue.getAssignee().getEmail();
      }
    }
    this.assignedToText.setText(assigneeName);
    this.shipmentsCountText.setText(String.valueOf(this.issue.getShipmentCount()));
    this.sitesCountText.setText(String.valueOf(this.issue.getSitesCount()));
    this.productCountText.setText(String.valueOf(issue.getProductCount()));
    this.partCountText.setText(String.valueOf(issue.getPartCount()));

    String statusString = null;
    // A null status is shown as Open. InProgress is the only enum name that gets a space inserted,
    // giving "In Progress"; every other name appears as it is.
    if (this.issue.getStatus() == null) {
      statusString = Issue.Status.Open.name();
    } else {
      statusString = this.issue.getStatus().name();
    }

    String statusDisplayName;
    if (statusString.equalsIgnoreCase("InProgress")) {
      statusDisplayName = "In Progress";
    } else {
      statusDisplayName = statusString;
    }
    this.statusText.setText(statusDisplayName);

    // A null severity falls back to Unknown for both the color and the severity text.
    String severityString = Issue.Severity.Unknown.name();
    this.severityText.setText(severityString);
    if (this.issue.getSeverity() != null) {
      if (!TextUtils.isEmpty(this.issue.getSeverity().name())) {
        severityString = this.issue.getSeverity().name();

        this.severityText.setText(severityString);
      }
    }

    // The color is picked by comparing the severity name against the four known names Low, Medium,
    // High and Unknown.
    if (severityString.equals(Issue.Severity.Low.name())) {
      this.severityColorView.setBackgroundColor(
          BaseApplication.getInstance().getResources().getColor(R.color.severity_low));
    } else if (severityString.equals(Issue.Severity.Medium.name())) {
      this.severityColorView.setBackgroundColor(
          BaseApplication.getInstance().getResources().getColor(R.color.severity_medium));
    } else if (severityString.equals(Issue.Severity.High.name())) {
      this.severityColorView.setBackgroundColor(
          BaseApplication.getInstance().getResources().getColor(R.color.severity_high));
    } else if (severityString.equals(Issue.Severity.Unknown.name())) {
      this.severityColorView.setBackgroundColor(
          BaseApplication.getInstance().getResources().getColor(R.color.severity_unknown));
    }

    Context context = BaseApplication.getInstance();
    String followers;
    // When the current user follows the issue, they are left out of the count shown, so a follower
    // count of 5 appears as 4 in the issue_followers text. Otherwise the full count goes into
    // followers_count_status.
    if (issue.isFollowing()) {
      int followerCount =
          this.issue.getFollowerCount() - 1; // the current user is not counted
      followers =
          MessageFormat.format(BaseApplication.getInstance().getString(R.string.issue_followers),
              followerCount);
    } else {
      followers = MessageFormat.format(context.getString(R.string.followers_count_status),
          this.issue.getFollowerCount());
    }

    if (issue.isFollowing()) {
      followIcon.setImageResource(R.drawable.ic_follow_active);
    } else {
      followIcon.setImageResource(R.drawable.ic_follow);
    }

    this.followText.setText(followers);

    // MessageFormat fills the count placeholder in the comments string. The comment icon switches
    // to its active form once there is at least one comment.
    String commentCountFormat = MessageFormat.format(
        BaseApplication.getInstance().getString(R.string.comments_formatted_quantity),
        issue.getCommentCount());
    this.commentText.setText(commentCountFormat);

    if (this.issue.getCommentCount() > 0) {
      commentIcon.setImageResource(R.drawable.ic_comment_active);
    } else {
      commentIcon.setImageResource(R.drawable.ic_comment);
    }

    // A null or empty categories string hides the line rather than leaving a blank gap.
    String categories = issue.getCategoriesDisplayString();
    if (TextUtils.isEmpty(categories)) {
      categoriesText.setVisibility(View.GONE);
    } else {
      categoriesText.setText(categories);
      categoriesText.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Can be called before or after bind, because the handlers look up the listener on each tap.
   */
  public final void setClickListener(IssueAdapter.IssueClickListener listener) {
    this.listener = listener;
  }

}
