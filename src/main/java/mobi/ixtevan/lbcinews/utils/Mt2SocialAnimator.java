/*
 * Turns a tap on the main layout into an alternating show/hide sequence for a row of three link
 * buttons and two images. The tap handler uses the parity of clickCount to call showButtons or
 * hideButtons, and it ignores taps while the animating flag is set. showButtons measures the
 * buttons row and slides the two images apart, with the second one also rotating. It then fades
 * the buttons in and steps them through three scale animations, after which bindButtons attaches
 * their link handlers and clears the flag. hideButtons runs this in reverse, reusing the width
 * cached by the previous show, and clears the flag once the row has faded out.
 */
package mobi.ixtevan.lbcinews.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;

public class Mt2SocialAnimator extends RelativeLayout {

    private boolean expanded = false;
    /**
     * Set at the start of each sequence and cleared only by bindButtons or at the end of the
     * fade-out, so taps during a sequence are dropped.
     */
    private boolean animating = false;

    /**
     * Even means the next accepted tap shows the buttons and odd means it hides them; it only
     * advances when a toggle actually runs.
     */
    int clickCount = 0;

    /**
     * The page URL is used as-is for the web fallback and is embedded in the modal link; the page
     * name only feeds the link for older app versions.
     */
    public static String facebookPageUrl = "https://www.facebook.com/examplestudio/";
    public static String facebookPageName = "examplestudio";

    // Deep link into the Facebook app when it is installed, otherwise the plain page URL
    public String getFacebookUrl(Context context){
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the app is not installed, which
            // sends control to the catch branch.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Installed versions at or above this code get a modal link wrapping the full page
            // URL; older ones get a link by page name.
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + facebookPageUrl;
            } else {
                return "fb://page/" + facebookPageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookPageUrl;
        }
    }

    View rootView;
    AppCompatImageView firstImage;
    AppCompatImageView secondImage;
    AppCompatImageView facebookButton;
    AppCompatImageView linkedinButton;
    AppCompatImageView websiteButton;

    LinearLayout buttonsLayout;
    LinearLayout bottomLayout;
    LinearLayout mainLayout;

    /**
     * buttonsWidth is cached by showButtons and reused by hideButtons, so a hide depends on a
     * prior show, which the tap parity guarantees.
     */
    int buttonsWidth, leftOffset, rightOffset;

    public Mt2SocialAnimator(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true returns this layout itself, so the lookups below search
        // its new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.mt2_animation, this, true);

        firstImage = rootView.findViewById(R.id.image1);
        secondImage = rootView.findViewById(R.id.image2);
        buttonsLayout = rootView.findViewById(R.id.buttons_layout);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        facebookButton = rootView.findViewById(R.id.btn1);
        linkedinButton = rootView.findViewById(R.id.btn2);
        websiteButton = rootView.findViewById(R.id.btn3);
        mainLayout = rootView.findViewById(R.id.main_layout);

        mainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(animating) return;
                // Posting to the UI thread's queue defers the toggle until the current click
                // dispatch has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(clickCount%2==0) showButtons();
                        else hideButtons();
                        clickCount++;
                    }
                });
            }
        });

        // INVISIBLE rather than GONE keeps the row in the layout pass, so showButtons gets a real
        // measured width even on the first tap.
        buttonsLayout.setVisibility(INVISIBLE);
    }

    /**
     * Handlers are attached only once a show sequence finishes, so the buttons have none before
     * the first full show; clearing animating here lets the next tap through.
     */
    void bindButtons() {
        facebookButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(getFacebookUrl(getContext()));
            }
        });

        linkedinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("https://www.linkedin.com/company/examplestudio/");
            }
        });

        websiteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("http://www.examplestudio.example");
            }
        });

        animating = false;
    }

    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationContext.getInstance().startActivity(i);
    }

    void hideButtons() {
        animating = true;
        // These are the same formulas showButtons uses, fed the cached width, so each image slides
        // back from exactly where the show left it.
        leftOffset = -(buttonsWidth/4 + firstImage.getMeasuredWidth()/2);
        rightOffset = buttonsWidth/2 - 3*secondImage.getMeasuredWidth() + buttonsWidth/4;

        // Each slide runs from the offset back to 0; with no fill-after, the images then rest at
        // their layout positions, replacing the offset the show held.
        final Animation hideAnim1 = new TranslateAnimation(leftOffset, 0, 0, 0);
        final Animation hideAnim2 = new TranslateAnimation(rightOffset, 0, 0, 0);
        hideAnim1.setDuration(300);
        hideAnim2.setDuration(300);

        Animation fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_fade_out);
        fadeOutAnim.setDuration(300);

        final Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_rotate_back);
        // Passing false lets each child animation keep its own interpolator.
        final AnimationSet set = new AnimationSet(false);
        final AnimationSet set1 = new AnimationSet(false);

        final Animation scaleDown = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_scale_out);
        final Animation scaleDown1 = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_scale_out1);

        scaleDown.setDuration(200);
        scaleDown1.setDuration(200);
        // Fill-after holds each button at its shrunken end state between stages, so it does not
        // snap back to full size before the row fades out.
        scaleDown1.setFillAfter(true);
        scaleDown.setFillAfter(true);

        set.addAnimation(hideAnim1);
        set1.addAnimation(rotateAnim);
        set1.addAnimation(hideAnim2);

        // The stages chain in order: when scaleDown ends, scaleDown1 runs on all three buttons,
        // and when that ends the row fades out while the images slide back.
        scaleDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                facebookButton.startAnimation(scaleDown1);
                linkedinButton.startAnimation(scaleDown1);
                websiteButton.startAnimation(scaleDown1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // scaleDown1's listener is attached after this call, which still works because scaleDown1
        // only starts later, from scaleDown's end callback.
        facebookButton.startAnimation(scaleDown);
        linkedinButton.startAnimation(scaleDown);
        websiteButton.startAnimation(scaleDown);

        scaleDown1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonsLayout.startAnimation(fadeOutAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The images start sliding back together with the 300 ms fade, so both finish at
                // about the same time.
                firstImage.startAnimation(set);
                secondImage.startAnimation(set1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the row stops it from snapping back to full opacity when the fade ends,
                // and clearing animating accepts the next tap.
                buttonsLayout.setVisibility(INVISIBLE);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    void showButtons(){
        // buttons show:
        animating = true;
        // The width is measured at tap time, after layout; it drives both offsets and is kept in
        // buttonsWidth for the next hide.
        final int width = buttonsLayout.getMeasuredWidth();
        buttonsWidth = width;

        // Example: a 400 px row with 40 px images gives leftOffset -(100 + 20) = -120 and
        // rightOffset 200 - 120 + 100 = 180, moving the images 120 px left and 180 px right.
        leftOffset = -(width/4 + firstImage.getMeasuredWidth()/2);
        rightOffset = width/2 - 3*secondImage.getMeasuredWidth() + width/4;

        final AnimationSet set = new AnimationSet(false);
        final AnimationSet set1 = new AnimationSet(false);
        final Animation animateLeft = new TranslateAnimation(0, leftOffset, 0, 0);
        final Animation animateRight = new TranslateAnimation(0, rightOffset, 0, 0);

        final Animation scale1 = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_scale);
        scale1.setDuration(200);
        final Animation scale2 = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_scale1);
        scale2.setDuration(200);
        final Animation scale3 = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_scale2);
        scale3.setDuration(200);

        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_fade_in);

        final Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.mt2animation_rotation);
        rotateAnimation.setDuration(300);
        animateLeft.setDuration(300);
        animateRight.setDuration(300);

        set.addAnimation(animateLeft);
        set1.addAnimation(rotateAnimation);
        set1.addAnimation(animateRight);

        // Fill-after keeps the images at their offsets after sliding, and keeps the buttons at
        // each scale stage's end state until the next stage replaces it.
        scale1.setFillAfter(true);
        scale2.setFillAfter(true);
        set.setFillAfter(true);
        set1.setFillAfter(true);

        // The row becomes visible and the buttons start fading in as soon as the images begin
        // moving, so the fade overlaps the slide.
        set1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                facebookButton.startAnimation(fadeInAnimation);
                linkedinButton.startAnimation(fadeInAnimation);
                websiteButton.startAnimation(fadeInAnimation);
                buttonsLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // From here the buttons step through fade-in, scale1, scale2 and scale3 in order, each
        // stage started from the previous stage's end callback.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                facebookButton.startAnimation(scale1);
                linkedinButton.startAnimation(scale1);
                websiteButton.startAnimation(scale1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scale1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                facebookButton.startAnimation(scale2);
                linkedinButton.startAnimation(scale2);
                websiteButton.startAnimation(scale2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scale2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                facebookButton.startAnimation(scale3);
                linkedinButton.startAnimation(scale3);
                websiteButton.startAnimation(scale3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scale3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The show sequence ends here, giving the buttons their handlers and clearing the
                // flag for the next tap.
                bindButtons();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Starting set1 fires its start callback, which sets off the whole button chain.
        firstImage.startAnimation(set);
        secondImage.startAnimation(set1);
    }
}
