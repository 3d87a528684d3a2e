// Stand-in for FlycoTabLayout's OnTabSelectListener: b = onTabSelect, a = onTabReselect.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void b(int position);

    void a(int position);
}
