/*
 * Sliding on/off switch: a click or setToggled flips the state and plays a 250 ms animation that
 * moves the knob image along the bar, and the knob's on or off drawable is swapped when that
 * animation ends. The starting state comes from the state XML attribute, read in onFinishInflate
 * from the attribute set kept by initView, and is applied with the same animation. The current
 * state is also written to the content description as true or false, and a click listener receives
 * the state after each click.
 */
package com.rallavia.common.ui.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallavia.transport.R.styleable;
import com.rallavia.transport.R;

public class StyledToggleButton extends RelativeLayout implements View.OnClickListener {
    private boolean toggled = false;
    private FrameLayout container;
    private StyledToggleButton.onToggleClicklistener listener;
    private ObjectAnimator onAnimator;
    private ObjectAnimator offAnimator;
    /**
     * Kept from the constructor because the attributes are read only in onFinishInflate, once the
     * child views exist.
     */
    private AttributeSet attrs;
    private int barWidth;
    private int buttonWidth;
    ImageView toggleImage; // made package-local for use in listeners

    public StyledToggleButton(Context context) {
        super(context);
        initView(null);
        onFinishInflate();
    }

    public StyledToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public StyledToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        this.attrs = attrs;

        LayoutInflater.from(getContext()).inflate(R.layout.styled_toggle_button, this);
    }

    /**
     * Toggle the toggle btn. Forcefully end animator if required
     *
     * @param forceDontCheckAnim when true, nothing happens while an animation is
     *                           running; when false, running animations are ended first
     */
    private void animateToggle(boolean toggled, boolean forceDontCheckAnim) {
        // Clicks take this branch, so a click during a running slide changes nothing. setToggled
        // and inflation instead end any running slide at its final value before starting the new
        // one.
        if (forceDontCheckAnim) {
            if (offAnimator.isRunning() || onAnimator.isRunning()) {
                return;
            }
        } else {
            if (offAnimator.isRunning()) {
                offAnimator.end();
            }

            if (onAnimator.isRunning()) {
                onAnimator.end();
            }
        }

        // Here toggled is the state before the change: false plays the on slide, true plays the
        // off slide, and the field then stores the opposite of the argument.
        if (!toggled) {
            onAnimator.start();
        } else {
            offAnimator.start();
        }

        this.toggled = !toggled;
        setContentDescription(String.valueOf(this.toggled));
    }

    public final void setOnToggleClickListener(StyledToggleButton.onToggleClicklistener listener) {
        this.listener = listener;
    }

    public final void setToggled(boolean toggled) {
        if (this.toggled != toggled) {
            // Passing the current state, which is the opposite of the requested one, makes
            // animateToggle flip to the requested value; an equal value does nothing.
            animateToggle(!toggled, false);
        }
    }

    @Override
    public void onClick(View v) {
        // If a slide is still running the click is ignored, and the listener then receives the
        // unchanged state.
        animateToggle(toggled, true);
        if (listener != null) {
            listener.onToggle(toggled);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        container = (FrameLayout) findViewById(R.id.layout);
        View barContainer = findViewById(R.id.toggle_bar);
        toggleImage = (ImageView) findViewById(R.id.toggle_on);

        container.setOnClickListener(this);

        barWidth = getResources().getDimensionPixelSize(R.dimen.toggle_bar_width);
        buttonWidth = getResources().getDimensionPixelSize(R.dimen.toggle_button_width);

        // The knob travels the bar width minus its own width; for example, a 48 px bar and a 20 px
        // knob give a 28 px slide.
        int lessWidth = barWidth - buttonWidth;

        // Animations
        onAnimator = ObjectAnimator.ofFloat(toggleImage, "x", 0, lessWidth).setDuration(250);
        offAnimator = ObjectAnimator.ofFloat(toggleImage, "x", lessWidth, 0).setDuration(250);

        offAnimator.addListener(new OffAnimationListener(this));
        onAnimator.addListener(new OnAnimationListener(this));

        // Ripple backgrounds exist from Lollipop on, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toggleImage.setBackgroundResource(R.drawable.toggle_btn_ripple);
        }

        Context context = getContext();

        // Without attributes toggled stays false. In either case the final call passes the negated
        // state, so it animates the knob to the stored state without changing it.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(
                    attrs, styleable.attrsSingle);

            assert array != null;

            String state = array.getString(styleable.attrsSingle_state);

            // A missing state, or any value other than on, starts the switch off.
            if (TextUtils.isEmpty(state)) {
                state = "off";
            }

            switch (state) {
                case "off":
                    toggled = false;
                    break;
                case "on":
                    toggled = true;
                    break;
                default:
                    toggled = false;
                    break;
            }

            array.recycle();
        }

        // Set initial toggle state
        animateToggle(!toggled, false);
    }

    /**
     * Receives the state after a click; setToggled does not call it.
     */
    public interface onToggleClicklistener {
        void onToggle(boolean toggled);
    }
}
