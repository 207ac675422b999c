// Stand-in for Material's MaterialDatePicker: requireDateSelector() fails when no date selector is given; this app never gives
// the picker a date selector, so the confirm click ends in its IllegalStateException.
package com.google.android.material.datepicker;

public final class MaterialDatePicker {
    /** The date selection (millis), set when a selector is given; this app sets none. */
    public Long selector;

    public Long requireDateSelector() {
        if (selector == null) {
            throw new IllegalStateException("no date selector");
        }
        return selector;
    }
}
