package util.xml

import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/**
 * A parsed XML element: its name, attributes, text and child elements. Built from a document
 * string (the root element) by the constructor or [parse]; malformed input throws
 * IllegalArgumentException.
 */
class Xml private constructor(private val element: Element) {

    constructor(document: String) : this(parseRoot(document))

    val name: String get() = element.tagName

    /** The element's text content, the text of its descendants included. */
    val text: String get() = element.textContent.orEmpty()

    fun attribute(name: String): String? = if (element.hasAttribute(name)) element.getAttribute(name) else null

    /** The first child element with this name, or null. */
    fun child(name: String): Xml? = childElements().firstOrNull { it.tagName == name }?.let { Xml(it) }

    /** Every child element with this name, in document order. */
    fun children(name: String): List<Xml> = childElements().filter { it.tagName == name }.map { Xml(it) }

    /** The text of the first child element with this name, or null. */
    fun childText(name: String): String? = child(name)?.text

    private fun childElements(): List<Element> {
        val nodes = element.childNodes
        return (0 until nodes.length).map { nodes.item(it) }
            .filter { it.nodeType == Node.ELEMENT_NODE }
            .map { it as Element }
    }

    override fun toString(): String = "Xml(<$name>)"

    companion object {
        fun parse(document: String): Xml = Xml(document)

        private fun parseRoot(document: String): Element {
            try {
                val factory = DocumentBuilderFactory.newInstance()
                return factory.newDocumentBuilder().parse(InputSource(StringReader(document))).documentElement
            } catch (e: org.xml.sax.SAXException) {
                throw IllegalArgumentException("Malformed XML: ${e.message}", e)
            } catch (e: java.io.IOException) {
                throw IllegalArgumentException("Malformed XML: ${e.message}", e)
            }
        }
    }
}
