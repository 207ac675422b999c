// Stand-in for Glide's Preconditions.checkNotNull.
package com.bumptech.glide;

public final class d_2 {
    private d_2() {
    }

    public static <T> T e(T argument) {
        if (argument == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return argument;
    }
}
