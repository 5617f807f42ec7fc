/*
 * Function value returning an Xml value's text property.
 */
package xmltext

import util.xml.Xml

object XmlTextExtractor : (Xml) -> String {
    override fun invoke(data: Xml): String = data.text
}
