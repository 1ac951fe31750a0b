// Stand-in for JPTabBar's com.jpeng.jptabbar.OnTabSelectListener: told when a tab is tapped.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    /** Returns true to keep the tapped tab from being selected. */
    boolean onInterruptSelect(int index);

    void onTabSelect(int index);
}
