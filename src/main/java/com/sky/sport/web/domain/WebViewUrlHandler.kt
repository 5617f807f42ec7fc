package com.sky.sport.web.domain

import android.net.Uri
import android.webkit.WebResourceRequest
import com.sky.sport.web.domain.UrlContentDestination.LoginRedirectUri
import com.sky.sport.web.domain.UrlContentDestination.ToChromeTabs
import com.sky.sport.web.domain.UrlContentDestination.WithinWebView

class WebViewUrlHandler(
    private val bffRedirectUri: String,
    private val allowedWebviewLinkDomains: List<String>,
) {
    /**
     * Check whether [domain] is [subDomain] itself or a subdomain of it
     */
    private fun isSubDomainOf(subDomain: String, domain: String?): Boolean = domain == subDomain || (domain?.endsWith(
        ".$subDomain",
    ) ?: false)

    /**
     * Work out which destination the content of a requested url should be launched in
     * (either the WebView or an external Chrome tabs)
     *
     * If the request is for the login redirect uri, a login redirect destination is returned
     * If the request comes from login, WebView will launch it
     * If the request url domain is allowed, WebView will launch it
     * Otherwise, Chrome tabs will launch it
     *
     * @param request the web request intercepted by the WebView
     *
     * @return the WebView content destination for the requested url
     */
    fun urlContentDestination(request: WebResourceRequest, fromLogin: Boolean = false): UrlContentDestination {
        val requestUri = request.url

        val requestUriHost = requestUri.host
        val bffRedirectUriObject = Uri.parse(bffRedirectUri)

        val urlContentDestination = when {
            // Only scheme and host are compared, so any path or query on the redirect host
            // matches. Checked first, so it wins even when fromLogin is true.
            requestUri.scheme == bffRedirectUriObject.scheme && requestUri.host == bffRedirectUriObject.host -> {
                LoginRedirectUri(requestUri)
            }

            // During login, every non-redirect url stays in the WebView, whatever its domain.
            fromLogin -> {
                WithinWebView
            }

            // The suffix needs a leading dot: for example.com, news.example.com passes but
            // badexample.com fails. A null host never matches.
            allowedWebviewLinkDomains.any { domain ->
                isSubDomainOf(domain, requestUriHost)
            } -> {
                WithinWebView
            }

            else -> {
                ToChromeTabs
            }
        }

        return urlContentDestination
    }
}
