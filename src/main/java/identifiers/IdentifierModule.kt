package identifiers

import com.sky.sport.identifiers.AdvertisingIdentifier
import com.sky.sport.identifiers.UserIdentifier
import org.koin.core.definition.Definition
import org.koin.dsl.module

// Both factories share one class; the casts give Koin the type each definition is registered under.
@Suppress("UNCHECKED_CAST")
internal val IdentifierModule = module {
    // Factory makes a new instance per request, so each user identifier also gets a fresh
    // advertising identifier.
    factory(definition = IdentifierFactoryLambda.ADVERTISING_IDENTIFIER_FACTORY as Definition<AdvertisingIdentifier>)
    factory(definition = IdentifierFactoryLambda.USER_IDENTIFIER_FACTORY as Definition<UserIdentifier>)
}
