/*
 * A DI builder action that adds no bindings when it is applied.
 */
package app.playout.cdn

import org.kodein.di.DI

class EmptyDiBuilderAction : (DI.Builder) -> Unit by ({}) {
    companion object {
        val instance = EmptyDiBuilderAction()
    }
}
