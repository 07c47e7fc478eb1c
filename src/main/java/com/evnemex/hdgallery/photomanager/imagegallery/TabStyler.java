/*
 * Styles a tab's label and icon for the selected and unselected states, either animated over 100
 * ms or set at once, and also decodes a line-based hex dump. The style field picks the look: style
 * 0 fades the icon between 0.5 and 1 and moves its top padding between 16 dp and 6 dp. Style 1
 * keeps the padding at 8 dp and, in the animate and apply methods, fades the label too. The
 * transition methods cross-fade the icon through a TransitionDrawable. In every method a mode of 2
 * skips the alpha and padding changes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TabStyler {
    // Tab animation style.
    public int style = 0;

    public TabStyler(int style) {
        this.style = style;
    }

    public TabStyler() {
    }

    /**
     * Reads lines made of '%', a space and hex pairs, so "% 4A0f" yields the bytes 74 and 15.
     * Spaces and line breaks between lines are skipped, a '%' followed by anything but a space
     * ends the data, and any other unexpected byte makes it return null.
     */
    public static byte[] decodeHex(DataReader reader) throws IOException {
        boolean done = false;
        byte b = 0;
        int nibbleOne = 0;
        int state = 0;
        ByteArrayOutputStream dataOs = new ByteArrayOutputStream();
        while (!done) {
            b = reader.readByte();
            switch (state) {
                // State 0, between lines: only whitespace or the '%' that opens a line is
                // accepted.
                case 0:
                    if (b != '\n' && b != '\r' && b != ' ') {
                        if (b == '%') {
                            state = 1;
                        } else {
                            return null;
                        }
                    }
                    break;
                case 1:
                    // After '%': a space continues the hex data, anything else ends it.
                    if (b == ' ') {
                        state = 2;
                    } else {
                        done = true;
                    }
                    break;
                // State 2 expects the high digit of a pair; a line break goes back to state 0, and
                // a space between pairs returns null.
                case 2:
                    int val = hexValue(b);
                    if (val != -1) {
                        // For example, '4' gives 4 * 16 = 64 as the high half.
                        nibbleOne = val * 16;
                        state = 3;
                    } else if (b == '\r' || b == '\n') {
                        state = 0;
                    } else {
                        return null;
                    }
                    break;
                // State 3 expects the low digit right after the high one, so a line with an odd
                // number of digits returns null.
                case 3:
                    int val2 = hexValue(b);
                    if (val2 != -1) {
                        // For "4A" this writes 64 + 10 = 74.
                        dataOs.write(nibbleOne + val2);
                        state = 2;
                    } else {
                        return null;
                    }
                    break;
            }
        }

        // Drops the rest of the line that ended the data; if the ending byte was itself '\n',
        // nothing more is read.
        while (b != '\n') {
            b = reader.readByte();
        }

        return dataOs.toByteArray();
    }

    /**
     * Maps an ASCII hex digit of either case to 0 to 15, for example 'c' to 12, and any other byte
     * to -1, which decodeHex treats as an end of line or an error.
     */
    public static int hexValue(byte value) {
        if (value >= '0' && value <= '9') {
            return value - '0';
        } else if (value >= 'A' && value <= 'F') {
            return value - 'A' + 10;
        } else if (value >= 'a' && value <= 'f') {
            return value - 'a' + 10;
        } else {
            return -1;
        }
    }

    /**
     * The look animateSelect ends in, set at once. Mode 2 leaves the views as they are.
     */
    public void applySelected(TextView textView, ImageView imageView, int mode) {
        if (mode != 2) {
            holdAlpha(imageView, 1f);
            if (style == 1) {
                holdAlpha(textView, 1f);
            }
            setIconTop(imageView, style == 0 ? DisplayUnits.dp(6) : DisplayUnits.dp(8));
        }
    }

    /**
     * The look animateUnselect ends in, set at once. Mode 2 leaves the views as they are.
     */
    public void applyUnselected(TextView textView, ImageView imageView, int mode) {
        if (mode != 2) {
            holdAlpha(imageView, 0.5f);
            if (style == 1) {
                holdAlpha(textView, 0.5f);
            }
            setIconTop(imageView, style == 0 ? DisplayUnits.dp(16) : DisplayUnits.dp(8));
        }
    }

    /**
     * The look transitionSelect ends in: the label colour and the icon, set at once.
     */
    public void applySelectedIcon(TextView textView, ImageView imageView, int color, Drawable icon, int mode) {
        textView.setTextColor(color);
        imageView.setImageDrawable(icon);
        if (mode != 2) {
            setIconTop(imageView, style == 0 ? DisplayUnits.dp(6) : DisplayUnits.dp(8));
        }
    }

    /**
     * Sets the label colour and icon at once, plus the icon top that transitionUnselect animates
     * towards: 16 dp in style 0, 8 dp otherwise.
     */
    public void applyUnselectedIcon(TextView textView, ImageView imageView, int color, Drawable icon, int mode) {
        textView.setTextColor(color);
        imageView.setImageDrawable(icon);
        if (mode != 2) {
            setIconTop(imageView, style == 0 ? DisplayUnits.dp(16) : DisplayUnits.dp(8));
        }
    }

    /**
     * Alpha as a finished animation, like the (de)select animations leave it, so that the next
     * animation starts from it rather than being multiplied by a view alpha.
     */
    public static void holdAlpha(View view, float alpha) {
        Animation hold = new AlphaAnimation(alpha, alpha);
        hold.setDuration(0);
        hold.setFillAfter(true);
        view.startAnimation(hold);
    }

    /**
     * Only the top padding changes; the other three sides are read back so they are kept.
     */
    public static void setIconTop(ImageView imageView, int top) {
        imageView.setPadding(imageView.getPaddingLeft(), top, imageView.getPaddingRight(), imageView.getPaddingBottom());
    }

    /**
     * Animated form of applySelected: in style 0 the icon fades from 0.5 to 1 while an int
     * animator from 16 dp to 6 dp feeds a TabAnimationListener. In style 1 both icon and label
     * fade over the same 100 ms.
     */
    public void animateSelect(final TextView textView, final ImageView imageView, int animationsAlreadyDone) {
        ValueAnimator yAnimator;
        AnimationSet scale;
        if (animationsAlreadyDone != 2) {
            if (style == 0) {
                Animation alpha = new AlphaAnimation(0.5f, 1f);
                alpha.setDuration(100);
                // Fill-after keeps the end alpha once the animation stops, otherwise the icon
                // would jump back to full opacity.
                alpha.setFillAfter(true);

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(16), DisplayUnits.dp(6));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 2));

                imageView.startAnimation(alpha);
                yAnimator.start();
            } else if (style == 1) {
                Animation alpha = new AlphaAnimation(0.5f, 1f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);

                // Start and end are both 8 dp, so in style 1 this animator does not change the
                // padding value.
                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(8), DisplayUnits.dp(8));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 3));

                scale = new AnimationSet(true);
                scale.setDuration(100);
                // The same alpha animation drives the icon directly and the label through this
                // set.
                scale.addAnimation(alpha);
                scale.setFillAfter(true);

                imageView.startAnimation(alpha);
                textView.startAnimation(scale);

                yAnimator.start();
            }
        }
    }

    /**
     * Sets the label colour before the mode check, so the colour changes even when mode is 2. The
     * icon cross-fade likewise always runs.
     */
    public void transitionSelect(final TextView textView, final ImageView imageView, int color, Drawable unselectedDrawable, Drawable selectedDrawable, int animationsAlreadyDone) {
        ValueAnimator yAnimator;
        TransitionDrawable transitionDrawable;
        textView.setTextColor(color);

        transitionDrawable = new TransitionDrawable(new Drawable[]{selectedDrawable, unselectedDrawable});
        imageView.setImageDrawable(transitionDrawable);
        // TransitionDrawable.startTransition fades from layer 0 to layer 1 over 100 ms, so layer 1
        // is what stays visible.
        transitionDrawable.startTransition(100);

        if (animationsAlreadyDone != 2) {
            if (style == 0) {

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(16), DisplayUnits.dp(6));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 4));

                yAnimator.start();
            } else if (style == 1) {

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(8), DisplayUnits.dp(8));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 5));

                AnimationSet scale = new AnimationSet(true);
                scale.setDuration(100);
                scale.setFillAfter(true);

                textView.startAnimation(scale);

                yAnimator.start();
            }
        }
    }


    /**
     * Reverse of animateSelect: the icon fades from 1 to 0.5, and in style 0 the animator runs
     * from 6 dp to 16 dp.
     */
    public void animateUnselect(final TextView textView, final ImageView imageView, int animationsAlreadyDone) {
        ValueAnimator yAnimator;
        AnimationSet scale;
        if (animationsAlreadyDone != 2) {

            if (style == 0) {
                Animation alpha = new AlphaAnimation(1f, 0.5f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(6), DisplayUnits.dp(16));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 0));

                imageView.startAnimation(alpha);
                yAnimator.start();
            } else if (style == 1) {
                Animation alpha = new AlphaAnimation(1f, 0.5f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(8), DisplayUnits.dp(8));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 1));

                scale = new AnimationSet(true);
                scale.setDuration(100);
                scale.addAnimation(alpha);
                scale.setFillAfter(true);

                imageView.startAnimation(alpha);
                textView.startAnimation(scale);

                yAnimator.start();
            }
        }
    }

    /**
     * Uses the same layer order as transitionSelect, so the drawable in layer 1,
     * unselectedDrawable here, ends up shown after 100 ms.
     */
    public void transitionUnselect(final TextView textView, final ImageView imageView, int color, Drawable selectedDrawable, Drawable unselectedDrawable, int animationsAlreadyDone) {

        ValueAnimator yAnimator;
        AnimationSet scale;
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{selectedDrawable, unselectedDrawable});
        imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(100);

        if (animationsAlreadyDone != 2) {
            if (style == 0) {
                Animation alpha = new AlphaAnimation(1f, 0.5f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);


                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(6), DisplayUnits.dp(16));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 6));

                yAnimator.start();
            } else if (style == 1) {
                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(8), DisplayUnits.dp(8));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 7));

                scale = new AnimationSet(true);
                scale.setDuration(100);
                scale.setFillAfter(true);

                textView.startAnimation(scale);

                yAnimator.start();
                textView.setTextColor(color);
            }
        }
    }
}
