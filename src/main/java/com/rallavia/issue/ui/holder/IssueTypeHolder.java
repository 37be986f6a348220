/*
 * Shows one issue type with a checkbox that is checked when the type is in the caller's selected
 * list. The checkbox and the row view are exposed so the caller can attach its own handlers.
 */
package com.rallavia.issue.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.searchlib.network.model.SearchIssueTypeObject;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class IssueTypeHolder extends RecyclerView.ViewHolder {

  private View itemView;
  private StyledTextView typeText;
  private CheckBox checkBox;

  public IssueTypeHolder(View view) {
    super(view);

    this.itemView = view;

    typeText = (StyledTextView) itemView.findViewById(R.id.tv_issue_type);
    checkBox = (CheckBox) itemView.findViewById(R.id.chk_box_issue_type);
  }

  public final void bind(SearchIssueTypeObject issueType,
      ArrayList<SearchIssueTypeObject> selectedIssueTypes) {

    this.typeText.setText(issueType.getDisplay().getTextObj().getType());
    // The checked state comes from ArrayList.contains, which compares items with
    // SearchIssueTypeObject's equals and scans the selected list on every bind.
    this.checkBox.setChecked(selectedIssueTypes.contains(issueType));
  }

  public final CheckBox getCheckBox() {
    return this.checkBox;
  }

  public final View getItemView() {
    return itemView;
  }
}
