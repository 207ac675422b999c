// Stand-in for Glide's FitCenter transformation; the fitting itself is left to the ImageView's scale type.
package x2;

public final class t_2 {
}
