/*
 * Returns the value type of the attribute at an index of a TypedArray, through a static wrapper
 * kept from being inlined.
 */
package app.colour;

import android.content.res.TypedArray;

import androidx.annotation.DoNotInline;

public abstract class TypedArrayCompat {
    @DoNotInline
    public static int getAttributeType(TypedArray typedArray, int index) {
        return typedArray.getType(index);
    }
}
