/*
 * Serves calls on a reflective proxy that negotiates an application protocol from a fixed
 * preference list, matching each method by name, return type and argument count. Each call is
 * tested against the cases in order, and the first match answers it. The chosen protocol is kept
 * in selectedProtocol, and a call to unsupported() sets the unsupported flag, so callers read both
 * after the negotiation.
 */
package app.net.protocol

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class ProtocolSelectionHandler(
    private val protocols: List<String>
) : InvocationHandler {

    var unsupported = false
        private set

    var selectedProtocol: String? = null
        private set

    override fun invoke(
        proxy: Any,
        method: Method,
        args: Array<Any>?
    ): Any? {
        // Reflection passes null args for no-argument methods, so null is turned into an empty
        // array for the size checks below.
        val safeArgs: Array<Any> = args ?: emptyArray()
        val methodName: String = method.name
        val returnType: Class<*> = method.returnType

        // Handle supports()
        if (methodName == "supports" && returnType == Boolean::class.javaPrimitiveType) {
            return true
        }

        // Handle unsupported()
        if (methodName == "unsupported" && returnType == Void.TYPE) {
            unsupported = true
            return null
        }

        // Handle protocols()
        if (methodName == "protocols" && safeArgs.isEmpty()) {
            return protocols
        }

        // Handle select/selectProtocol(List<String>)
        if ((methodName == "selectProtocol" || methodName == "select") &&
            returnType == String::class.java &&
            safeArgs.size == 1
        ) {
            val supportedProtocols = safeArgs[0]

            if (supportedProtocols is List<*>) {
                // Returns the first offered entry that also appears in protocols; for example,
                // offered [h2, http/1.1] with protocols [http/1.1] yields http/1.1.
                for (candidate in supportedProtocols) {
                    // Any non-String element makes this cast throw ClassCastException.
                    val supportedProtocol = candidate as String
                    if (protocols.contains(supportedProtocol)) {
                        selectedProtocol = supportedProtocol
                        return supportedProtocol
                    }
                }

                // Fallback to first preferred protocol
                selectedProtocol = protocols[0]
                // When nothing matches, protocols[0] is used, so protocols must be non-empty on
                // this path.
                return selectedProtocol
            }
        }

        // Handle protocolSelected(String) / selected(String)
        if ((methodName == "protocolSelected" || methodName == "selected") &&
            safeArgs.size == 1
        ) {
            selectedProtocol = safeArgs[0] as String
            return null
        }

        // Fallback for other methods
        return method.invoke(
            this,
            *safeArgs
        )
    }
}
