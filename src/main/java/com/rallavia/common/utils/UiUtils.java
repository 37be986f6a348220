/*
 * Static Android UI helpers: fade animations that also switch a view's visibility, dp-to-pixel
 * conversion, hiding the soft keyboard, a popup context menu built from a list of items, and a
 * restyled snackbar. fadeIn and fadeOut both drive the view's own animator, so fadeIn clears the
 * listener that fadeOut leaves behind. The popup menu reports each click through
 * PopupMenuClickListener and then dismisses itself.
 */
package com.rallavia.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class UiUtils {

    /**
     * Read once when the class loads, from the application singleton, so BaseApplication must
     * already be set up before any UiUtils member is first used; a later density change is not
     * picked up.
     */
    private static float displayDensity = BaseApplication.getInstance().getResources().getDisplayMetrics().density;

    public static String getString(int resId) {
        Context c = BaseApplication.getInstance();
        return c.getString(resId);
    }

    public static void fadeIn(int duration, final View view) {
        // Alpha goes to 0 before the view is made visible so it does not show at full opacity for
        // a frame before the animation starts.
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        // view.animate() hands back the same animator for a view each time, so clearing the
        // listener stops a GONE listener left by fadeOut from hiding the view when this fade-in
        // ends.
        view.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null);
    }

    public static void crossfade(int duration, final View viewA, View viewB) {
        fadeIn(duration, viewA);
        fadeOut(duration, viewB);
    }

    public static int dpToPx(int dp) {
        // Example: 16 dp at density 1.5 gives 24 px; 10 dp at density 2.625 gives 26.25, which
        // rounds to 26.
        return Math.round(dp * displayDensity);
    }

    public static void fadeOut(int duration, final View view) {
        view.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE rather than INVISIBLE, so the faded view also stops taking layout
                        // space.
                        view.setVisibility(View.GONE);
                    }
                });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static class PopupContextMenuItem {
        private String title;
        private int iconResId;

        public PopupContextMenuItem(String t, int iconRes) {
            this.title = t;
            this.iconResId = iconRes;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getIconResId() {
            return this.iconResId;
        }

    }

    public static void showPopupMenu(View anchorView, Context context, ArrayList<PopupContextMenuItem> items, final PopupMenuClickListener listener) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        View rootView = inflater.inflate(R.layout.pop_up_context_menu_layout, null);
        LinearLayout container = (LinearLayout)rootView.findViewById(R.id.options_list);

        // The final true makes the popup focusable, so it takes touches and keys while it is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(rootView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        for(final PopupContextMenuItem item : items){
            View itemView = inflater.inflate(R.layout.pop_up_context_menu_row_item, null, false);
            ((ImageView)itemView.findViewById(R.id.icon)).setImageResource(item.getIconResId());
            ((TextView)itemView.findViewById(R.id.text)).setText(item.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the popup is dismissed.
                    listener.onItemClick(item);
                    popupWindow.dismiss();
                }
            });

            container.addView(itemView);
        }

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // setElevation exists only from API 21, so older devices show the popup without a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            popupWindow.setElevation(3.0f);

        popupWindow.setOutsideTouchable(true);

        // Popup size
        rootView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the full content height before the popup is shown,
        // which the offset below needs.
        int popupHeight = rootView.getMeasuredHeight();

        // Position
        final int[] anchorViewLocation = new int[2];
        anchorView.getLocationOnScreen(anchorViewLocation);

        int x = 0;
        // showAsDropDown places the popup below the anchor, and a negative y moves it up by the
        // popup height, but never by more than the anchor's distance from the top of the screen.
        // Example: with height 300 and anchor top 500, y = -300; with anchor top 200, y = -(300 +
        // (200 - 300)) = -200.
        int y = anchorViewLocation[1] < popupHeight ? -(popupHeight + (anchorViewLocation[1] - popupHeight)) : -popupHeight;

        popupWindow.showAsDropDown(anchorView, x, y);
    }

    public interface PopupMenuClickListener {
        void onItemClick(PopupContextMenuItem item);
    }

    public static void showSnackbar(View parent, String message, int background, int numberLines, final SnackbarAction action){
        Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);

        final Snackbar.SnackbarLayout bar = (Snackbar.SnackbarLayout)snackbar.getView();
        // The background argument is a resource id applied to the whole bar.
        bar.setBackgroundResource(background);

        TextView textView = (TextView)bar.findViewById(R.id.snackbar_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setTextSize(12);
        textView.setMaxLines(numberLines);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        snackbar.setDuration(0);

        // With a null action the snackbar has no button; otherwise its label and click handler
        // come straight from the holder's fields.
        if(action != null) {
            snackbar.setAction(action.message, action.clickListener);
        }

        snackbar.show();
    }

    public static class SnackbarAction{
        public String message;
        public View.OnClickListener clickListener;
    }
}
