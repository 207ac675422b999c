// Stand-in for Glide's BaseRequestOptions: the options a request is loaded with.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class BaseRequestOptions implements Cloneable {
    /** Flag in fields: a transformation was set explicitly. */
    public static final int TRANSFORMATION = 2048;

    /** Flags of the options set on this request. */
    public int fields;
    /** Whether a transformation may be applied. */
    public boolean isTransformationAllowed = true;
    /** Whether the transformation only scales. */
    public boolean isScaleOnlyOrNoTransform;
    /** How far the image may be scaled down; null is CENTER_OUTSIDE. */
    public DownsampleStrategy downsample;

    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** Sets the downsample strategy and the transformation (which the view's scale type performs). */
    public BaseRequestOptions optionalTransform(DownsampleStrategy strategy, Object transformation) {
        downsample = strategy;
        fields |= TRANSFORMATION;
        return this;
    }

    @Override
    public BaseRequestOptions clone() {
        try {
            return (BaseRequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
