/*
 * The library also has COLORATION, UNDERLABEL and TEXT_INPUT_LAYOUT.
 */
package com.basgeekball.awesomevalidation;

/** Stand-in for the validation library: only the style the app uses, errors shown on each field. */
public enum ValidationStyle {
    BASIC
}
