/*
 * Holds a lambda that ignores its string and returns BackgroundColor.Unknown's serializer.
 */
package app.di.modules

import com.sky.sport.common.domain.BackgroundColor

class BackgroundColorUnknownSerializerLambda {
    companion object {
        val instance = { _: String -> BackgroundColor.Unknown.serializer() }
    }
}
