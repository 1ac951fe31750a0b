// Stand-in for JPTabBar's com.jpeng.jptabbar.JPTabBar: a bottom tab bar built from titles and
// normal/selected icons; a tap selects the tab and tells the listener.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JPTabBar extends LinearLayout {
    private static final int NORMAL_COLOR = Color.parseColor("#8A8A8A");
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");

    private String[] titles = new String[0];
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private ImageView[] icons = new ImageView[0];
    private TextView[] labels = new TextView[0];
    private int selected;
    private OnTabSelectListener listener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        // The attributes only reach LinearLayout: this stub reads none of its own from XML and
        // always uses the two fixed colours above, unlike JPTabBar, which takes its tab colours,
        // text size and icon size from its XML attributes.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String... titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        this.normalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        this.selectedIcons = icons;
        return this;
    }

    /** Builds one tab (icon above title) per title. */
    public void generate() {
        removeAllViews();
        icons = new ImageView[titles.length];
        labels = new TextView[titles.length];
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            icons[i] = new ImageView(getContext());
            tab.addView(icons[i], new LayoutParams(iconSize, iconSize));
            labels[i] = new TextView(getContext());
            labels[i].setText(titles[i]);
            labels[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(labels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setSelectTab(0);
    }

    public void setSelectTab(int index) {
        selected = index;
        for (int i = 0; i < icons.length; i++) {
            boolean on = i == index;
            int[] set = on ? selectedIcons : normalIcons;
            if (i < set.length) {
                icons[i].setImageResource(set[i]);
            }
            labels[i].setTextColor(on ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onTabClick(int index) {
        if (index == selected) {
            return;
        }
        if (listener != null && listener.onInterruptSelect(index)) {
            return;
        }
        setSelectTab(index);
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }
}
