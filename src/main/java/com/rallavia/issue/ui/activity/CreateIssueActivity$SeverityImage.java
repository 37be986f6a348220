/*
 * Pairs each severity level with two drawables: setSeverity uses the large one as the background
 * of the selected flag and the small one to restore a flag when it is deselected.
 */
package com.rallavia.issue.ui.activity;

import com.rallavia.transport.R;

enum CreateIssueActivity$SeverityImage
{
    High(R.drawable.severity_circle_high_large, R.drawable.severity_circle_high),
    Medium(R.drawable.severity_circle_med_large, R.drawable.severity_circle_med),
    Low(R.drawable.severity_circle_low_large, R.drawable.severity_circle_low),
    Unknown(R.drawable.severity_circle_unknown_large, R.drawable.severity_circle_unknown);
    
    final int largeIconRes;
    final int iconRes;
    
    private CreateIssueActivity$SeverityImage(int largeIconRes, int iconRes)
    {
        this.largeIconRes = largeIconRes;
        this.iconRes = iconRes;
    }
}
