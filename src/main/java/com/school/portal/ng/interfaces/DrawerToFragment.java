/*
 * Callback contract with one method that receives a navigation string.
 */
package com.school.portal.ng.interfaces;

public interface DrawerToFragment {
    void navActionClicked(String nav);
}
