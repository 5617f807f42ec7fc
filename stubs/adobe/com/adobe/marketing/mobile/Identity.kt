// Stand-in for the Adobe Experience Platform mobile SDK's identity extension (com.adobe.marketing.mobile.Identity),
// which no registry here serves. Written from the app's callers: only the extension class handle is used.
package com.adobe.marketing.mobile

class Identity private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Identity::class.java }
}
