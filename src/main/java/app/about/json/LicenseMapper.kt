/*
 * Builds a License from its JSON object, storing the separately supplied key as the hash; the
 * companion holds one shared instance.
 */
package app.about.json

import com.mikepenz.aboutlibraries.entity.License
import org.json.JSONObject

/** JSON deserialiser for [License]. */
internal class LicenseMapper : (JSONObject, String) -> License {
    override fun invoke(
        json: JSONObject,
        key: String
    ): License =
        License(
            name = json.getString("name"),
            url = json.optString("url"),
            year = json.optString("year"),
            spdxId = json.optString("spdxId"),
            licenseContent = json.optString("content"),
            hash = key
        )
    companion object {
        val instance = LicenseMapper()
    }
}
