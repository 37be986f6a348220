/*
 * Switches a screen between a progress view and a content view, with any registered extra views
 * following the content. The constructor hides the side that the starting state does not show, by
 * zero alpha when animation is supported or by GONE otherwise. setState then fades the two sides
 * against each other over the platform short animation time, or flips visibility at once. The
 * message setters write to the progress_message TextView found inside the progress view.
 */
package com.rallavia.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.rallavia.transport.R;

import java.util.ArrayList;

public class ProgressShowToggle {
	public enum State {
		PROGRESS,
		CONTENT
	}
	
	private Context context;
	private State state;
	View progressView;
	private View contentView;
	private TextView messageView;
	private ArrayList<View> additionalViews = new ArrayList<View>();
	/**
	 * Animation through View.animate runs only on HONEYCOMB_MR2 and later.
	 */
	private boolean animationSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
	
    public ProgressShowToggle(Context context, View progress, View content) {
    	this(context, progress, content, State.CONTENT);
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ProgressShowToggle(Context context, View progress, View content, State state) {
    	// A null state passes these checks and matches neither branch below, so both views keep
    	// their current alpha and visibility.
    	if (context == null) throw new NullPointerException("context");
    	if (progress == null) throw new NullPointerException("progress");
    	if (content == null) throw new NullPointerException("content");
    	this.context = context;
    	progressView = progress;
    	messageView = (TextView) progressView.findViewById(R.id.progress_message);
    	contentView = content;
    	if (animationSupported) {
	        if (state == State.PROGRESS) {
	            // Only alpha changes here, so the hidden view stays VISIBLE and keeps its layout
	            // space.
	            contentView.setAlpha(0f);
	        } else if (state == State.CONTENT) {
	            progressView.setAlpha(0f);
	        }
    	} else {
 	        if (state == State.PROGRESS) {
	            contentView.setVisibility(View.GONE);
	        } else if (state == State.CONTENT) {
	            progressView.setVisibility(View.GONE);
	        }   
    	}
        this.state = state;
    }
    
    /**
     * True fades the view to alpha 0 and marks it INVISIBLE when the fade ends; false fades it to
     * alpha 1 and leaves it VISIBLE. Forcing VISIBLE first lets a view hidden by GONE or INVISIBLE
     * be seen while it fades.
     */
    private void animateView(final View view, final boolean visible, int animationDuration) {
        view.setVisibility(View.VISIBLE);
        view.animate().setDuration(animationDuration).alpha(
        		visible ? 0f : 1f).setListener(new AnimatorListenerAdapter() {
        	@Override
        	public void onAnimationEnd(Animator animation) {
        		view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        	}
        });
    }
    
    public final void setMessageRes(int res) {
    	messageView.setText(res);
    }
    
    public final void setMessage(CharSequence message) {
    	messageView.setText(message);
    }
    
    public final void setMessageColor(int color) {
    	messageView.setTextColor(color);
    }
    
    /**
     * Extra views take part from the next setState on; their current visibility is left as it is.
     */
    public final void addExtraViews(View... views) {
    	// Every given view is registered
    	for (View view : views) {
    		additionalViews.add(view);
    	}
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public final void setState(State newState) {
        // A call with the current state does nothing, so no animation restarts.
        if (state != newState) {
            state = newState;
            boolean progressShown = newState == State.PROGRESS;
            View view = contentView;

            if (animationSupported) {
                int animationDuration = context.getResources()
	        	        .getInteger(android.R.integer.config_shortAnimTime);
                progressView.setVisibility(View.VISIBLE);
                progressView.animate().setDuration(animationDuration)
                        .alpha(progressShown ? 1f : 0f)
                        .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressView.setVisibility(
                        		progressShown ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                animateView(view, progressShown, animationDuration);
                if (!additionalViews.isEmpty()) {
        			for (View sibling : additionalViews) {
                        animateView(sibling, progressShown, animationDuration);
        			}
                }
            } else {
                // INVISIBLE rather than GONE keeps layout space reserved for the hidden side.
                progressView.setVisibility(progressShown ? View.VISIBLE : View.INVISIBLE);
                view.setVisibility(progressShown ? View.INVISIBLE : View.VISIBLE);
                for (View sibling : additionalViews) {
                    sibling.setVisibility(progressShown ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }
}
