/*
 * Branded toolbar that inflates its layout and shows or hides the help-center button from one XML
 * attribute, GONE by default. The button gets a TargetClickListener bound to this view, and
 * getImageBranding exposes the brand image for callers to fill.
 */
package id.lanmerio.whitelabel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;


import app.ui.TargetClickListener;

import id.lanmerio.sp21259.R;

public final class CpToolbarBranding extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public int helpCenterVisibility;

    public CpToolbarBranding(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.helpCenterVisibility = View.GONE;
        View.inflate(getContext(), R.layout.cp_toolbar_branding, this);
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CpToolbarBranding, 0, 0);
        this.helpCenterVisibility = attributes.getInteger(0, this.helpCenterVisibility);
        attributes.recycle();
        LinearLayout helpCenter = (LinearLayout) findViewById(R.id.btnHelpCenter);
        if (helpCenter != null) {
            helpCenter.setVisibility(this.helpCenterVisibility);
            helpCenter.setOnClickListener(new TargetClickListener(8, this));
        }
    }

    public final ImageView getImageBranding() {
        View brand = findViewById(R.id.toolbarBrand);
        // The cast requires the toolbarBrand view in the layout to be an ImageView. A missing view
        // gives null.
        return (ImageView) brand;
    }
}
