/*
 * Holds two public tables of integer attribute identifiers, bodyShapeAttrs with eight entries and
 * slimAttrs with eleven; the class is abstract and declares nothing else besides them.
 */
package app.callbacks;

public abstract class AttrIds {

    public static final int[] bodyShapeAttrs = {
            2130903418,
            2130903419,
            2130903420,
            2130903841,
            2130903854,
            2130903975,
            2130904222,
            2130904229
    };

    public static final int[] slimAttrs = {
            2130903471,
            2130903527,
            2130903638,
            2130903849,
            2130903919,
            2130903986,
            2130904016,
            2130904075,
            2130904076,
            2130904077,
            2130904097
    };
}
