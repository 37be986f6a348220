/*
 * Binds one user search result into a row: the joined first and last name as title, the email as
 * subtitle, both parsed as HTML. The check box is set from whether the selection list contains the
 * user.
 */
package com.rallavia.searchlib.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.searchlib.network.model.SearchUserObject;
import com.rallavia.searchlib.network.model.TextObj;
import com.rallavia.transport.R;

import java.util.ArrayList;

/**
 * Row of one user result: name over email, with a check box. In single-select mode the box is
 * drawn as a radio button.
 */
public class SearchUserHolder extends RecyclerView.ViewHolder {

    private StyledTextView title;
    private StyledTextView subtitle;
    private CheckBox checkBox;

    public SearchUserHolder(View view, boolean multiSelect) {
        super(view);
        title = (StyledTextView) view.findViewById(R.id.title);
        subtitle = (StyledTextView) view.findViewById(R.id.subtitle);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        if (!multiSelect) {
            // In single-select mode the check box is drawn as a radio button.
            checkBox.setButtonDrawable(android.R.drawable.btn_radio);
        }
    }

    /**
     * Search values may hold &lt;em&gt; highlighting, which is shown as emphasis.
     */
    public final void bind(SearchUserObject user, ArrayList<SearchUserObject> selectedUsers) {
        TextObj textObj = user.getDisplay() != null ? user.getDisplay().getTextObj() : null;
        if (textObj != null) {
            // Null parts become empty and the join is trimmed. For example, first "A" with last
            // null gives "A " and shows "A".
            String name = (textObj.getFirstName() != null ? textObj.getFirstName() : "") + " "
                    + (textObj.getLastName() != null ? textObj.getLastName() : "");
            title.setText(Html.fromHtml(name.trim()));
            subtitle.setText(textObj.getEmail() != null ? Html.fromHtml(textObj.getEmail()) : "");
        }
        // The check box is set on every bind, even when the row has no text object.
        checkBox.setChecked(selectedUsers.contains(user));
    }

    public final CheckBox getCheckBox() {
        return checkBox;
    }

    public final View getItemView() {
        return itemView;
    }
}
