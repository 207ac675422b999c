package com.google.android.material.datepicker;

/**
 * String helper: the builder's text followed by the number and the suffix.
 */
public final class i_2 {
    private i_2() {
    }

    public static String l(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }
}
