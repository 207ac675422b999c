// Stand-in for Glide's CenterInside transformation; the fitting itself is left to the ImageView's scale type.
package x2;

public final class i_2 {
}
