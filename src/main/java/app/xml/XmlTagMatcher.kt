package app.xml

import org.xmlpull.v1.XmlPullParser

object XmlTagMatcher {
    // Also matches namespace-prefixed tags such as "prefix:name"
    fun matchesTagName(xpp: XmlPullParser, name: String): Boolean {
        // Any prefix is accepted; the namespace URI itself is never compared.
        return xpp.name == name || xpp.name.endsWith(":$name")
    }
}
