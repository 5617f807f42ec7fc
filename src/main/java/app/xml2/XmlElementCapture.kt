package app.xml2

import kotlin.jvm.internal.Ref
import util.xml.Xml

/**
 * Stores the received Xml in the given reference
 */
class XmlElementCapture(
    private val resultRef: Ref.ObjectRef<Xml?>
) : (Xml) -> Unit {
    override fun invoke(element: Xml) {
        // A later call overwrites the earlier element; only the last remains.
        resultRef.element = element
    }
}
