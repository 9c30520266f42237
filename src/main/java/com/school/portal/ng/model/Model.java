/*
 * Declares an empty public class with no fields or methods.
 */
package com.school.portal.ng.model;

public class Model {
}
