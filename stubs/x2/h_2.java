// Stand-in for Glide's CenterCrop transformation; the fitting itself is left to the ImageView's scale type.
package x2;

public final class h_2 {
}
