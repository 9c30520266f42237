/*
 * Plain holder of a drawer entry's title, icon and id. All three are public and can be changed
 * after construction.
 */
package com.school.portal.ng.model;

/**
 * One drawer entry. The id tells the entry's job, whatever its position in the list.
 */
public class NavigationMenuItem {
    public String title;
    public int icon;
    public int id;

    public NavigationMenuItem(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }
}
