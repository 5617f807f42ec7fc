// Stand-in for the Adobe Experience Platform mobile SDK's Edge Identity extension (com.adobe.marketing.mobile.edge.identity).
package com.adobe.marketing.mobile.edge.identity

import com.adobe.marketing.mobile.Extension

class Identity private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Identity::class.java }
}
