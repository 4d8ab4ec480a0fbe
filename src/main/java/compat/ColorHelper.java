/*
 * Returns the value of a color resource through Context.getColor.
 */
package compat;

import android.content.Context;

public final class ColorHelper {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
