// Stand-in for Glide's entry point (Glide.with): hands out a request manager for a context.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private static final Glide INSTANCE = new Glide();

    private Glide() {
    }

    /** The request manager for context; requests made through it load into that context's views. */
    public static RequestManager with(Context context) {
        return new RequestManager(INSTANCE, context);
    }
}
