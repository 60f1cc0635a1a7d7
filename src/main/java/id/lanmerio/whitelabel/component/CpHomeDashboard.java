/*
 * Dashboard header view that inflates its layout, then fills the avatar image and the product-name
 * text from two styleable attributes declared in XML.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import id.lanmerio.sp21259.R;

public final class CpHomeDashboard extends ConstraintLayout {
    public CpHomeDashboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.cp_home_dashboard, this);
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CpHomeDashboard, 0, 0);
        // Both values are read before recycle, which is why the views can still be filled after
        // it. An absent attribute gives null, which leaves the image or the text empty.
        String productName = attributes.getString(1);
        Drawable avatar = attributes.getDrawable(0);
        attributes.recycle();
        ((ImageView) findViewById(R.id.imageViewAvatar)).setImageDrawable(avatar);
        ((TextView) findViewById(R.id.txtProductName)).setText(productName);
    }
}
