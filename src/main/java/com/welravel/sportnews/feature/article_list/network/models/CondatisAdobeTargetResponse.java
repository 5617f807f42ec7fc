/*
 * Gson model for a targeted-content item giving an id, a title, a listing image and related links.
 * Its getters turn the nested structures into single strings.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import java.util.List;

public class CondatisAdobeTargetResponse {

    private int id;
    private String title;
    private ListingImage listingImage;
    private List<RelatedLink> relatedLinks;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns "" when there is no listing image, but null when the image exists and its template
     * is null.
     */
    public String getImageUrl() {
        return listingImage != null ? listingImage.getTemplate() : "";
    }

    public String getUrl() {
        // Uses only the first related link and returns "" for a null or empty list.
        return relatedLinks != null && relatedLinks.size() > 0 ? relatedLinks.get(0).getLink() : "";
    }
}
