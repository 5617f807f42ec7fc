/*
 * A callback that stores each WelvaZoContent it receives in a shared Ref holder, replacing the
 * previous value.
 */
package app.content

import com.sky.sport.welvazo.domain.WelvaZoContent
import kotlin.jvm.internal.Ref

class SetWelvaZoContent(
  private val holder: Ref.ObjectRef<WelvaZoContent>
) : (WelvaZoContent) -> Unit {

  override operator fun invoke(content: WelvaZoContent) {
    holder.element = content
  }

}
