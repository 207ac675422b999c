// Stand-in for Glide's RequestManager: the Glide instance (p) and the context (q) requests are built with.
package com.bumptech.glide;

import android.content.Context;

public final class o_2 {
    public final b_2 p;
    public final Context q;

    o_2(b_2 glide, Context context) {
        p = glide;
        q = context;
    }
}
