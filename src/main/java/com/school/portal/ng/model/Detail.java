/*
 * Holds one site's title and URL. Gson fills the private fields, and the class offers only
 * getters.
 */
package com.school.portal.ng.model;

/**
 * One site of the list: its drawer or tab title and the URL it opens.
 */
public class Detail {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
