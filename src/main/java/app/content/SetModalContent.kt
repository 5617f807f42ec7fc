/*
 * A callback that stores each ModalContent it receives in a shared Ref holder, replacing the
 * previous value.
 */
package app.content

import com.sky.sport.common.domain.model.navigation.ModalContent
import kotlin.jvm.internal.Ref

class SetModalContent(
  private val holder: Ref.ObjectRef<ModalContent>
) : (ModalContent) -> Unit {

  override operator fun invoke(content: ModalContent) {
    holder.element = content
  }

}
