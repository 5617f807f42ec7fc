/*
 * Models one node of a navigation tree that Gson can fill from JSON, accepting alternate names for
 * link, links and attributes. Most setters post a NavigationElementUpdatedMessage naming the
 * changed field. setId, setAttributes, putAttribute, setParent and setCombinedAnalytics post
 * nothing. Image URL, advert URL and advert display live in the attributes map, not in fields.
 * Parent links are transient, so they stay null until setParent is called. Combined analytics walk
 * those links upward, and findItemById walks the items list downward.
 */
package com.welravel.digitalcontentsdk.navigation.data.navigation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an Element in a Digital Content Navigation Tree
 */
public class NavigationElement implements Serializable {

    /**
     * These constants are the field names sent in update messages. The last three also serve as
     * keys in the attributes map.
     */
    private static final String TAG = "tag";

    private static final String PRIORITY = "priority";

    private static final String ITEMS = "items";

    private static final String SELECTED = "selected";

    private static final String TITLE = "title";

    private static final String TYPE = "type";

    private static final String LINK = "link";

    private static final String LINKS = "links";

    private static final String ADVERT_URL = "advertURL";

    private static final String ADVERT_DISPLAY = "advertDisplay";

    private static final String IMAGE_URL = "imageUrl";

    private int id;

    private String title;

    private String type;

    @SerializedName(value = "link", alternate = "url")
    private String link;

    @SerializedName(value = "links", alternate = "urls")
    private String[] links;

    private boolean selected;
    private List<NavigationElement> items;
    private String priority;
    /**
     * transient keeps both Java serialisation and Gson from writing the parent, which also avoids
     * a cycle with the parent's items list.
     */
    private transient NavigationElement parent;

    private String tag;

    @SerializedName(value = "attributes", alternate = "additional")
    private Map<String, String> attributes = new HashMap<>();
    private Map<String, String> analytics = new HashMap<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        NavigationElementUpdatedMessage.postMessage(this, TITLE);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        NavigationElementUpdatedMessage.postMessage(this, TYPE);
    }

    /**
     * Prefers the single link, then the first entry of links. When neither is set it returns an
     * empty string rather than null.
     */
    public String getLink() {
        if (link != null) {
            return link;
        }
        if (links != null && links.length > 0) {
            return links[0];
        }
        return "";
    }

    /**
     * When links is null or empty, link is wrapped in a one-element array. That element is null if
     * link is also unset, so the result is never empty. Otherwise the internal array itself is
     * returned.
     */
    public String[] getLinks() {
        if (links != null && links.length > 0) {
            return links;
        }
        return new String[]{link};
    }

    public void setLink(String link) {
        this.link = link;
        NavigationElementUpdatedMessage.postMessage(this, LINK);
    }

    public void setLinks(String[] links) {
        this.links = links;
        NavigationElementUpdatedMessage.postMessage(this, LINKS);
    }

    public String getImageUrl() {
        return (attributes.containsKey(IMAGE_URL)) ? attributes.get(IMAGE_URL) : null;
    }

    public void setImageUrl(String imageUrl) {
        attributes.put(IMAGE_URL, imageUrl);
        NavigationElementUpdatedMessage.postMessage(this, IMAGE_URL);
    }

    public String getAdvertisingUrl() {
        return (attributes.containsKey(ADVERT_URL)) ? attributes.get(ADVERT_URL) : null;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        attributes.put(ADVERT_URL, advertisingUrl);
        NavigationElementUpdatedMessage.postMessage(this, ADVERT_URL);
    }

    public String getAdvertDisplay() {
        return (attributes.containsKey(ADVERT_DISPLAY)) ? attributes.get(ADVERT_DISPLAY) : null;
    }

    public void setAdvertDisplay(String advertDisplay) {
        attributes.put(ADVERT_DISPLAY, advertDisplay);
        NavigationElementUpdatedMessage.postMessage(this, ADVERT_DISPLAY);
    }

    public Map<String, String> getAnalytics() {
        return analytics;
    }


    /**
     * Recurses up to the root, which copies its own map. Each descendant then puts its entries
     * over the copy, so the nearest element's value wins. For example, a root {a=1,b=2} with a
     * child {b=3} gives {a=1,b=3}. The result is a new map, so changing it leaves every element
     * alone.
     */
    public Map<String, String> getCombinedAnalytics() {
        Map<String, String> combinedAnalytics;
        if (parent == null) {
            combinedAnalytics = new HashMap<>(analytics);
        } else {
            combinedAnalytics = getParent().getCombinedAnalytics();
            combinedAnalytics.putAll(analytics);
        }
        return combinedAnalytics;
    }

    /**
     * Replaces this element's own analytics map, the one getAnalytics returns and
     * getCombinedAnalytics merges. It posts no update message.
     */
    public void setCombinedAnalytics(Map<String, String> analytics) {
        this.analytics = analytics;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        NavigationElementUpdatedMessage.postMessage(this, SELECTED);
    }

    /**
     * The argument is used as an attribute key. The result is true only when that value parses as
     * "true" ignoring case; a missing key or any other value gives false.
     */
    public boolean isInitialView(String initialView) {
        return (attributes.containsKey(initialView)) ? Boolean.parseBoolean(attributes.get(initialView)) : false;
    }

    public List<NavigationElement> getItems() {
        return items;
    }

    public void setItems(List<NavigationElement> items) {
        this.items = items;
        NavigationElementUpdatedMessage.postMessage(this, ITEMS);
    }

    /**
     * All direct children are compared before any subtree is searched, and then each subtree does
     * the same in list order. This element's own id is never compared. When ids repeat, the first
     * match found wins. A null items list gives null.
     */
    public NavigationElement findItemById(int id, boolean recursive) {
        if (items == null) {
            return null;
        }
        for (NavigationElement item : items) {
            if (item.getId() == id) {
                return item;
            }
        }

        if (recursive) {
            for (NavigationElement item : items) {
                NavigationElement result = item.findItemById(id, recursive);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    public String getTag() {
        return tag;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
        NavigationElementUpdatedMessage.postMessage(this, PRIORITY);
    }

    public void setTag(String tag) {
        this.tag = tag;
        NavigationElementUpdatedMessage.postMessage(this, TAG);
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * Unlike the named setters, replacing the whole map posts no update message.
     */
    public void setAttributes(Map<String, String> attributes) {
        if (attributes == null) {
            throw new IllegalArgumentException("attributes cannot be null");
        }
        this.attributes = attributes;
    }

    /**
     * Adds or overwrites one entry without posting an update, unlike setImageUrl and the advert
     * setters.
     */
    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public NavigationElement getParent() {
        return parent;
    }

    public void setParent(NavigationElement parent) {
        this.parent = parent;
    }

    /**
     * Leaves out items, parent, analytics and the other attributes, so printing one element never
     * walks the tree.
     */
    @Override
    public String toString() {
        return "NavigationElement{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", link='" + link + '\'' +
                ", links=" + Arrays.toString(links) +
                ", imageUrl='" + getImageUrl() + '\'' +
                ", selected=" + selected +
                ", tag=" + tag +
                '}';
    }

}
