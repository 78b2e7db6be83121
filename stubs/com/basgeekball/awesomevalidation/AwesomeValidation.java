/*
 * Unlike the library, the style argument is ignored; validate checks every field on each call.
 */
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the validation library: checks each added field's text against its regex and
 * shows the error string on each field that fails.
 */
public class AwesomeValidation {
    private final List<Object[]> checks = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errorStringId) {
        checks.add(new Object[] {activity.findViewById(viewId), regex, activity.getString(errorStringId)});
    }

    public boolean validate() {
        boolean valid = true;
        for (Object[] check : checks) {
            EditText field = (EditText) check[0];
            boolean matches = field.getText().toString().matches((String) check[1]);
            field.setError(matches ? null : (String) check[2]);
            valid &= matches;
        }
        return valid;
    }
}
