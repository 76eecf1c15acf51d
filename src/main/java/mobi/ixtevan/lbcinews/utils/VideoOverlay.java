/*
 * Wraps a fixed layout of four text views (action button, subscribe button, description and title)
 * and lets callers fill them, show or hide them and wire their clicks after construction.
 */
package mobi.ixtevan.lbcinews.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import mobi.ixtevan.lbcinews.R;

/**
 * Overlay with a title, a description, an action button and a subscribe button. The setters return
 * this, so calls can be chained.
 */
public class VideoOverlay extends RelativeLayout {

    /**
     * The layout must contain all four ids, because every setter uses these fields with no null
     * check.
     */
    private TextView button;
    private TextView subscribeButton;
    private TextView descriptionView;
    private TextView titleView;

    /**
     * Builds the child views immediately, so the setters can be called as soon as construction
     * finishes.
     */
    public VideoOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // inflate attaches the layout to this view, so the lookups below search its children.
        inflate(getContext(), R.layout.view_video_overlay, this);
        subscribeButton = findViewById(R.id.btnSubscribee);
        button = findViewById(R.id.buttonz);
        descriptionView = findViewById(R.id.textView);
        titleView = findViewById(R.id.tv_title);
    }

    public VideoOverlay setButtonBackground(@DrawableRes int background) {
        button.setBackgroundResource(background);
        return this;
    }

    public VideoOverlay setButtonText(String buttonText) {
        button.setText(buttonText);
        return this;
    }

    public VideoOverlay setSubscribeBackground(@DrawableRes int background) {
        subscribeButton.setBackgroundResource(background);
        return this;
    }

    public VideoOverlay setDescription(String description) {
        descriptionView.setText(description);
        return this;
    }

    public VideoOverlay setTitle(String title) {
        titleView.setText(title);
        return this;
    }

     /**
      * Returns nothing, unlike the setters above, so it can only end a chain.
      */
     public void setBtnSubscribeClickListener(OnClickListener listener) {
        subscribeButton.setOnClickListener(listener);
     }

     /**
      * Showing the button also hides the title. Hiding the button leaves the title unchanged.
      */
     public void setButtonVisibility(boolean isVisible) {
        button.setVisibility(isVisible ? VISIBLE : GONE);
        if (isVisible) {
            // Inside this branch isVisible is always true, so this line always hides the title.
            titleView.setVisibility(isVisible ? GONE : VISIBLE);
        }
     }

    /**
     * Clicks are routed to the action button only. The overlay itself gets no listener from this
     * call.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        button.setOnClickListener(l);
    }

    /**
     * Changes only the subscribe button. The title and the action button keep their state.
     */
    public void setSubscribeButtonVisibility(boolean isVisible) {
        subscribeButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Mirror of setButtonVisibility. Showing the title hides the button, while hiding the title
     * leaves the button unchanged.
     */
    public void setTitleVisibility(boolean isVisible) {
        titleView.setVisibility(isVisible ? VISIBLE : GONE);
        if (isVisible) {
            // Inside this branch isVisible is always true, so the button is always set to GONE.
            button.setVisibility(isVisible ? GONE : VISIBLE);
        }
    }
}
