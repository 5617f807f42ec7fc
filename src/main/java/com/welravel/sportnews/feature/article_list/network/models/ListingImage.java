/*
 * Gson model for a listing image template whose equality depends only on the template string.
 */
package com.welravel.sportnews.feature.article_list.network.models;

public class ListingImage {
    private String template;

    public String getTemplate() {
        return template;
    }

    @Override
    public boolean equals(Object object) {
        // Returns true for the same object; instances of other types never match.
        if (this == object) return true;
        if (!(object instanceof ListingImage)) return false;

        ListingImage listingImage = (ListingImage) object;

        // Two images are equal when their templates are equal, and two null templates count as
        // equal.
        return template != null ? template.equals(listingImage.template) : listingImage.template == null;
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null template, which keeps it consistent with equals treating two nulls as
        // equal.
        return template != null ? template.hashCode() : 0;
    }
}
