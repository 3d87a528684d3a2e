/*
 * Adapts a tab's title and its selected and unselected icon resource ids to the FlycoTabLayout tab
 * entity interface, which reads them through a, b and c.
 */
package app.ui.misc;

public class CustomTabEntity implements com.flyco.tablayout.listener.CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public CustomTabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * With only a title, both icon fields stay 0.
     */
    public CustomTabEntity(String title) {
        this.title = title;
    }

    @Override
    public int a() {
        return selectedIcon;
    }

    @Override
    public String b() {
        return title;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }

}
