/*
 * Gson target for one site entry. The field initializer gives a new model an empty details list,
 * which stays when the JSON has no details key.
 */
package com.school.portal.ng.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the site list that the server returns, mapped by Gson. A new model has no details.
 */
public class WebSiteModel {
    private List<Detail> details = new ArrayList<>();

    public List<Detail> getDetails() {
        return details;
    }
}
