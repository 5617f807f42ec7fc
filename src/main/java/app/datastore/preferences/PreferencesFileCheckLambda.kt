package app.datastore.preferences

import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.File
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Returns a lambda that produces the file from [produceFile] and checks that it has the
 * Preferences file extension.
 */
internal fun PreferencesFileCheckLambda(produceFile: () -> File): () -> File = {
    val file = produceFile()
    check(
        file.extension == PreferencesSerializer.fileExtension
    ) {
        "File extension for file: $file does not match required extension for " +
                "Preferences file: ${PreferencesSerializer.fileExtension}"
    }
    file
}

/**
 * Returns a lambda that invokes [function] and discards its result.
 */
internal fun InvokeAndDiscardLambda(function: () -> Any?): () -> Unit = {
    function()
}

/**
 * Returns a lambda that produces a scope from [produceScope] and unwraps it when it is an
 * [AbstractScopeAdapter].
 */
internal fun ActualScopeLambda(produceScope: () -> MemberScope): () -> MemberScope = {
    val scope = produceScope()
    if (scope is AbstractScopeAdapter) scope.getActualScope() else scope
}

/**
 * Returns a lambda that converts the iterable produced by [produceItems] to a set.
 */
internal fun <T> ToSetLambda(produceItems: () -> Iterable<T>): () -> Set<T> = {
    produceItems().toSet()
}
