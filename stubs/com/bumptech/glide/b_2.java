// Stand-in for Glide's entry point (Glide.with): hands out a request manager for a context.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    /** The request manager for context; requests made through it load into that context's views. */
    public static o_2 d(Context context) {
        return new o_2(INSTANCE, context);
    }
}
