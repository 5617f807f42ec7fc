/*
 * Zero-argument callback that asks the ConfigViewModel to fetch config on each call; variant is
 * never read.
 */
package l6

import com.sky.sport.config.viewmodel.ConfigViewModel

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
class ConfigFetchLambda(val viewModel: ConfigViewModel, val variant: Int) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.fetchConfig()
    }
}
