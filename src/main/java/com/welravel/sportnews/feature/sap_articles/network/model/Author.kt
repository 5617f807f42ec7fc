/*
 * Models an article author and derives a byline from name and job title.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Author(
    val id: Int = 0,
    val name: Name?,
    val jobTitle: String = "",
    val description: String = "",
    val contact: Contact?,
    val image: Image?
) {
    /**
     * Null if forename, surname and job title are all empty; otherwise non-empty parts join, e.g.
     * forename Ann, empty surname, job Coach gives "Ann, Coach".
     */
    val byLineString: String?
        get() = if (name?.forename.isNullOrEmpty() && name?.surname.isNullOrEmpty() && jobTitle.isEmpty()) null else
            listOf(listOfNotNull(name?.forename, name?.surname).filter { it.isNotEmpty() }.joinToString(" "), jobTitle)
                .filter { it.isNotEmpty() }.joinToString(", ")
}
