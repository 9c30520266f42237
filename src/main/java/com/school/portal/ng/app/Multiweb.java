/*
 * Keeps one site list in a static field, null until something assigns it, for every screen to
 * read.
 */
package com.school.portal.ng.app;

import android.app.Application;

import com.school.portal.ng.model.WebSiteModel;

/**
 * The application. Holds the site list that SplashActivity fetched, for the home screens to read.
 */
public class Multiweb extends Application {
    public static WebSiteModel model;
}
