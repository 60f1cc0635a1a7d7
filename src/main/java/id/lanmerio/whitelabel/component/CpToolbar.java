/*
 * Configurable toolbar with a title, a back button, an optional "more" button with its own icon,
 * and a help-center button, all driven by XML attributes and setters. Settings live in fields, and
 * refreshToolbar pushes them onto the children. setTitle, setTitleColor, setToolbarBackVisibility
 * and setToolbarMoreDrawable each call refreshToolbar, while the other setters only store their
 * value. The back action defaults to a ToolbarClickListener and can be replaced through
 * setActivity, setFragmentActivity or setOnBackClick.
 */
package id.lanmerio.whitelabel.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import app.ui.TargetClickListener;

import selector.ToolbarClickListener;

import id.lanmerio.sp21259.R;

public final class CpToolbar extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * This is attached to the back button by refreshToolbar only when showBackButton is true, or
     * attached directly by setActivity and setFragmentActivity.
     */
    public View.OnClickListener onBackClick;
    public boolean onBackHideBack;
    public boolean showBackButton;
    public String title;
    public int titleColor = Color.WHITE;
    public int toolbarBackVisibility = View.GONE;
    public int toolbarMoreVisibility = View.GONE;
    public int helpCenterVisibility = View.GONE;
    public Drawable toolbarMoreDrawable;
    /**
     * What the help-center button does; 0 (the default) opens the contact page.
     */
    public int actionType;

    public CpToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.showBackButton = true;
        this.onBackClick = new ToolbarClickListener(this, 0);
        View.inflate(getContext(), R.layout.cp_toolbar, this);
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CpToolbar, 0, 0);
        this.title = attributes.getString(3);
        // setTitleColor already runs refreshToolbar while the visibilities still hold their
        // defaults; refreshToolbar below repeats it once all attributes are read.
        setTitleColor(attributes.getColor(4, this.titleColor));
        // These visibilities are read as raw integers and passed straight to setVisibility during
        // refreshToolbar.
        this.toolbarBackVisibility = attributes.getInteger(5, this.toolbarBackVisibility);
        this.toolbarMoreVisibility = attributes.getInteger(7, this.toolbarMoreVisibility);
        this.helpCenterVisibility = attributes.getInteger(6, this.helpCenterVisibility);
        this.actionType = attributes.getInteger(1, this.actionType);
        this.onBackHideBack = attributes.getBoolean(8, this.onBackHideBack);
        // The attribute is inverted. With it absent, the default is !true = false, so
        // showBackButton stays true. With it set to true, showBackButton becomes false.
        this.showBackButton = !attributes.getBoolean(2, !this.showBackButton);
        if (attributes.hasValue(0)) {
            // setToolbarMoreDrawable also runs refreshToolbar, so the constructor can refresh up
            // to three times.
            setToolbarMoreDrawable(attributes.getDrawable(0));
            Drawable toolbarMoreDrawable = getToolbarMoreDrawable();
            if (toolbarMoreDrawable != null) {
                // Registering this view as the drawable's callback lets the drawable request
                // redraws through this toolbar.
                toolbarMoreDrawable.setCallback(this);
            }
        }
        attributes.recycle();
        refreshToolbar();
    }

    public final void refreshToolbar() {
        TextView titleView = (TextView) findViewById(R.id.toolbarTitle);
        titleView.setText(getTitle());
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextColor(getTitleColor());
        // When the back button is disabled no listener is set here, yet the button's visibility
        // still follows toolbarBackVisibility.
        if (this.showBackButton) {
            ((ImageButton) findViewById(R.id.toolbarBack)).setOnClickListener(this.onBackClick);
        }
        ((ImageButton) findViewById(R.id.toolbarBack)).setVisibility(this.toolbarBackVisibility);
        ((ImageButton) findViewById(R.id.toolbarMore)).setVisibility(this.toolbarMoreVisibility);
        // The help center button is hidden whenever the "more" button is visible.
        if (this.toolbarMoreVisibility == View.VISIBLE) {
            ((LinearLayout) findViewById(R.id.btnHelpCenter)).setVisibility(View.GONE);
        } else {
            // A new ToolbarClickListener replaces the help-center listener on every refresh while
            // the "more" button is not visible.
            LinearLayout helpCenter = (LinearLayout) findViewById(R.id.btnHelpCenter);
            if (helpCenter != null) {
                helpCenter.setVisibility(this.helpCenterVisibility);
                helpCenter.setOnClickListener(new ToolbarClickListener(this, 1));
            }
        }
        Drawable toolbarMoreDrawable = getToolbarMoreDrawable();
        // A null drawable leaves the icon from the layout, or from an earlier call, in place.
        if (toolbarMoreDrawable != null) {
            ((ImageButton) findViewById(R.id.toolbarMore)).setImageDrawable(toolbarMoreDrawable);
        }
    }

    public final View.OnClickListener getOnBackClick() {
        return this.onBackClick;
    }

    public final boolean getOnBackHideBack() {
        return this.onBackHideBack;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    public final int getToolbarBackVisibility() {
        return this.toolbarBackVisibility;
    }

    public final Drawable getToolbarMoreDrawable() {
        return this.toolbarMoreDrawable;
    }

    public final void setActivity(Activity activity) {
        // The listener is set on the button immediately, without waiting for refreshToolbar and
        // regardless of showBackButton.
        this.onBackClick = new TargetClickListener(7, activity);
        ((ImageButton) findViewById(R.id.toolbarBack)).setOnClickListener(this.onBackClick);
    }

    public final void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.onBackClick = new TargetClickListener(6, fragmentActivity);
        ((ImageButton) findViewById(R.id.toolbarBack)).setOnClickListener(this.onBackClick);
    }

    public final void setOnBackClick(View.OnClickListener onClickListener) {
        // The value is only stored. The button picks it up at the next refreshToolbar, and only
        // when showBackButton is true.
        this.onBackClick = onClickListener;
    }

    public final void setOnBackHideBack(boolean hideBack) {
        this.onBackHideBack = hideBack;
    }

    public final void setTitle(String title) {
        this.title = title;
        refreshToolbar();
    }

    public final void setTitleColor(int color) {
        this.titleColor = color;
        refreshToolbar();
    }

    public final void setToolbarBackVisibility(int visibility) {
        this.toolbarBackVisibility = visibility;
        refreshToolbar();
    }

    public final void setToolbarMoreDrawable(Drawable drawable) {
        this.toolbarMoreDrawable = drawable;
        refreshToolbar();
    }
}
