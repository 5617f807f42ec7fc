/*
 * Returns the SignUp.Dual serializer for every type string, ignoring its value.
 */
package app.config.di

import com.sky.sport.config.domain.SignUp
import kotlinx.serialization.KSerializer

public object SignUpSerializerProvider : Function1<String, KSerializer<SignUp.Dual>> {
  override fun invoke(type: String): KSerializer<SignUp.Dual> = SignUp.Dual.serializer()
}
