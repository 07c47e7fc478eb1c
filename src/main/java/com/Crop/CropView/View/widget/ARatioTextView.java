package com.Crop.CropView.View.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evnemex.hdgallery.photomanager.imagegallery.AspectRatio;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.Locale;

/**
 * Label of one crop ratio: its title, or "x:y" when it has none. Selected (through its parent
 * frame) it takes the active colour. Asked again while selected, a ratio like 3:4 turns into 4:3.
 */
public class ARatioTextView extends AppCompatTextView {
    public String title;
    public float aspectRatioX;
    public float aspectRatioY;

    public ARatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setActiveColor(int activeColor) {
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{activeColor, ContextCompat.getColor(getContext(), R.color.ucrop_color_widget)}));
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        title = aspectRatio.getTitle();
        aspectRatioX = aspectRatio.aspectRatioX;
        aspectRatioY = aspectRatio.aspectRatioY;
        showTitle();
    }

    /**
     * Width / height; 0 for free crop. With toggle a fixed ratio is swapped first.
     */
    public float getAspectRatio(boolean toggle) {
        if (aspectRatioX == 0.0F || aspectRatioY == 0.0F) {
            return 0.0F;
        }
        if (toggle) {
            float x = aspectRatioX;
            aspectRatioX = aspectRatioY;
            aspectRatioY = x;
            showTitle();
        }
        return aspectRatioX / aspectRatioY;
    }

    public void showTitle() {
        if (title != null) {
            setText(title);
        } else {
            setText(String.format(Locale.US, "%d:%d", (int) aspectRatioX, (int) aspectRatioY));
        }
    }
}
