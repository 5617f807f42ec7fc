package com.sky.sport.jalvelia.ui.screen

/**
 * Provides multiple default/placeholder lambda implementations.
 * Each invoke call returns a different type based on which instance is used.
 */
enum class PlaceholderLambda : () -> Any { placeholder0, placeholder1, placeholder2, placeholder3, placeholder4, placeholder5, placeholder6, placeholder7, placeholder8, placeholder9, placeholder10, placeholder11; override operator fun invoke(): Any = when (this) {
    // placeholder1, 3 and 5 return a String, all others return Unit. Callers get Any and must
    // cast.
    placeholder0 -> { }
    placeholder1 -> ""
    placeholder2 -> { }
    placeholder3 -> ""
    placeholder4 -> { }
    placeholder5 -> ""
    placeholder6 -> { }
    placeholder7 -> { }
    placeholder8 -> { }
    placeholder9 -> { }
    placeholder10 -> { }
    placeholder11 -> { }
}
}
