/*
 * Converts a JSON object into a Developer or a Funding entity, chosen by the kind fixed at
 * construction.
 */
package app.about.json

import com.mikepenz.aboutlibraries.entity.Developer
import com.mikepenz.aboutlibraries.entity.Funding
import org.json.JSONObject

internal class EntityMapper(private val kind: Int) : (JSONObject) -> Any {
    override fun invoke(json: JSONObject): Any = when (kind) {
        // Kind 0 reads with optString, so missing keys don't fail; any other kind uses getString
        // and throws if platform or url is absent.
        0 -> Developer(name = json.optString("name"), organisationUrl = json.optString("organisationUrl"))
        else -> Funding(platform = json.getString("platform"), url = json.getString("url"))
    }
    companion object {
        val developerMapper = EntityMapper(0)
        val fundingMapper = EntityMapper(1)
    }
}
