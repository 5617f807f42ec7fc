/*
 * Maps any type string to the Login.Dual serializer, ignoring the string entirely.
 */
package app.config.di

import com.sky.sport.config.domain.Login
import kotlinx.serialization.KSerializer

public object LoginSerializerProvider : Function1<String, KSerializer<Login.Dual>> {
  override fun invoke(type: String): KSerializer<Login.Dual> = Login.Dual.serializer()
}
