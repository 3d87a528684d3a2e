// Stand-in for FlycoTabLayout's CustomTabEntity: a = selected icon, b = title, c = unselected icon.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    int a();

    String b();

    int c();
}
