package app.http

import io.ktor.client.call.save
import io.ktor.client.statement.HttpResponse

// Speichert den Call und liefert die Antwort des gespeicherten Calls.
internal val saveCallLambda: suspend (HttpResponse) -> HttpResponse = { response ->
    response.call.save().response
}
