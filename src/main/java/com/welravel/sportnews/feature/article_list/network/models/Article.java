/*
 * Article model parsed from JSON that also serves as an item in the article list. It passes
 * between components as a Parcelable, and the Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The video getters scan media for the first entry whose type id is 11,
 * and the display getters derive title, sport and image from nested objects. areItemsTheSame
 * compares ids alone, while areContentsTheSame uses equals, which checks id, title, dates, image
 * and significance; compareTo orders articles by last update, newest first.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welravel.sportnews.feature.article_list.ArticleListAdapter;
import com.welravel.sportnews.feature.article_list.ArticleListItem;
import com.welravel.sportnews.network.model.Name;
import com.welravel.sportnews.network.model.Participant;
import com.welravel.sportnews.network.model.video.TerritorialProperties;
import com.welravel.sportnews.utils.ShareContextIds;
import com.google.gson.annotations.SerializedName;

import it.sky.skysport.R;

import java.util.ArrayList;

import org.apache.commons.a.a_2;

public class Article extends ArticleListItem implements Parcelable, Comparable<Article> {

    protected int id;
    protected String tag;
    protected ArticleType type;
    protected ArticleDate date;
    protected Significance significance;
    protected Category category;
    protected Name teamName;
    protected ArticleHeadline headline;
    /**
     * Gson maps the JSON key "abstract" to this field, because abstract is a Java keyword and
     * can't be a field name.
     */
    @SerializedName("abstract")
    protected ArticleAbstract articleAbstract;
    protected ArrayList<ArticleMedia> media;
    protected ArticleProperties properties;
    protected ArrayList<ArticleContext> context;
    protected Author author;
    protected ArticleLink links;
    protected String sport;
    protected String typeName;
    protected String name;
    protected String teamId;
    protected boolean lockedContent;
    protected ArrayList<Participant> participants;

    public Article() {
    }

    /**
     * Changing the read order here without changing writeToParcel the same way would shift every
     * later field. teamName goes through Serializable, and each list is read into a fresh
     * ArrayList.
     */
    protected Article(Parcel in) {
        id = in.readInt();
        tag = in.readString();
        type = (ArticleType) in.readParcelable(ArticleType.class.getClassLoader());
        date = (ArticleDate) in.readParcelable(ArticleDate.class.getClassLoader());
        significance = (Significance) in.readParcelable(Significance.class.getClassLoader());
        category = (Category) in.readParcelable(Category.class.getClassLoader());
        teamName = (Name) in.readSerializable();
        headline = (ArticleHeadline) in.readParcelable(ArticleHeadline.class.getClassLoader());
        articleAbstract = (ArticleAbstract) in.readParcelable(ArticleAbstract.class.getClassLoader());
        media = new ArrayList<>();
        in.readList(media, ArticleMedia.class.getClassLoader());
        properties = (ArticleProperties) in.readParcelable(ArticleProperties.class.getClassLoader());
        context = new ArrayList<>();
        in.readList(context, ArticleContext.class.getClassLoader());
        author = (Author) in.readParcelable(Author.class.getClassLoader());
        links = (ArticleLink) in.readParcelable(ArticleLink.class.getClassLoader());
        typeName = in.readString();
        name = in.readString();
        teamId = in.readString();
        sport = in.readString();
        // lockedContent travels as a byte: 1 for true, 0 for false.
        lockedContent = in.readByte() != 0;
        participants = new ArrayList<>();
        in.readList(participants, Participant.class.getClassLoader());
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxes the primitive id, so the result is never null.
     */
    public Integer getId() {
        return id;
    }

    public ArticleDate getDate() {
        return date;
    }

    public ArticleHeadline getHeadline() { return headline; }

    public void setHeadline(ArticleHeadline articleHeadline) {this.headline = articleHeadline;}

    public Category getCategory() {
        return category;
    }

    /**
     * Requires articleAbstract to be set.
     */
    public String getSnippet() {
        return articleAbstract.getSnippet();
    }

    public ArticleAbstract getArticleAbstract() {
        return articleAbstract;
    }

    public ArrayList<ArticleMedia> getMedia() {
        return media;
    }

    /**
     * The first media entry serves as the image whatever its type; the result is null when media
     * is null or empty.
     */
    public ArticleMedia getImage() {
        if (media != null && media.size() > 0) {
            return media.get(0);
        }
        return null;
    }

    /**
     * Returns the file reference of the first entry with type id 11 that also has links; a type-11
     * entry without links is skipped, so a later one can still match.
     */
    public String getVideoFileReference() {
        for (ArticleMedia am : media) {
            if (am.getType() != null && am.getLinks() != null && am.getType().getId() == 11) {
                return am.getLinks().getFileReference();
            }
        }
        return null;
    }

    /**
     * Unlike getVideoFileReference, the first type-11 entry wins even if it has no links; -1 means
     * no such entry was found.
     */
    public int getVideoId() {
        for (ArticleMedia am : media) {
            if (am.getType() != null && am.getType().getId() == 11) {
                return am.getId();
            }
        }
        return -1;
    }

    public TerritorialProperties getVideoTerritorialProperties() {
        for (ArticleMedia am : media) {
            if (am.getType() != null && am.getType().getId() == 11) {
                return am.getTerritorialProperties();
            }
        }
        return null;
    }

    /**
     * Returns the originator id of the first type-11 media entry, or null if there is none.
     */
    public String getOriginatorID() {
        if (media.size() > 0) {
            for (ArticleMedia am : media) {
                if (am.getType() != null && am.getType().getId() == 11) {
                    return am.getOriginator().getId();
                }
            }
        }
        return null;
    }

    /**
     * Returns the share URL of the first context whose id is in ShareContextIds.ids; that URL is
     * itself null when the context has no links.
     */
    public String getShareURL() {
        for (ArticleContext ac : context) {
            if (ShareContextIds.ids.contains(ac.getId())) {
                return ac.getShareURL();
            }
        }
        return null;
    }

    /**
     * Null when there is no first media entry or when that entry has no links.
     */
    public String getImageUrl() {
        if (getImage() != null && getImage().getLinks() != null) {
            return getImage().getLinks().getFileReference();
        }
        return null;
    }

    /**
     * Fills the first media slot only as deep as needed. With no image, media is replaced by a
     * one-entry list; with an image that lacks links, new links are attached; otherwise the
     * existing file reference is overwritten. Other entries survive in the last two cases.
     */
    public void setImageUrl(String url) {
        if (getImage() == null) {
            media = new ArrayList<>();
            media.add(new ArticleMedia(new ArticleLink(url)));
        } else if (getImage().getLinks() == null) {
            getImage().setLinks(new ArticleLink(url));
        } else {
            getImage().getLinks().setFileReference(url);
        }
    }

    public ArticleProperties getProperties() {
        return properties;
    }

    public ArrayList<ArticleContext> getContext() {
        return context;
    }

    public Author getAuthor() {
        return author;
    }

    public ArticleLink getLinks() {
        return links;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isLockedContent() {
        return lockedContent;
    }

    public void setLockedContent(boolean lockedContent) {
        this.lockedContent = lockedContent;
    }

    public boolean hasVideo() {
        return properties.hasVideo();
    }

    public int getArticleTypeId() {
        return type.getId();
    }

    public ArticleType.MyArticleType getArticleType() {
        return type.getArticleType();
    }

    /**
     * Requires type to be set, as getArticleTypeId and getArticleType also do.
     */
    public boolean isArticleTypeOther() {
        return ArticleType.MyArticleType.ARTICLE_TYPE_OTHER.equals(type.getArticleType());
    }

    /**
     * Replaces the whole type object with one built from the given id.
     */
    public void setArticleId(int articleId) {
        type = new ArticleType(articleId);
    }

    /**
     * True only for a non-empty external link; an empty string counts as no weblink.
     */
    public boolean isWeblink() {
        return getExternalLink() != null && !getExternalLink().isEmpty();
    }

    public String getExternalLink() {
        if (links != null && links.getExternal() != null) {
            return links.getExternal();
        }
        return null;
    }

    /**
     * Creates the links object when it is absent; otherwise updates its external value in place.
     */
    public void setExternalLink(String externalLink) {
        if (links == null) {
            links = new ArticleLink(externalLink);
        } else {
            links.setExternal(externalLink);
        }
    }

    /**
     * Decimal string of the id, so 42 becomes "42"; hashCode and equals both rely on it.
     */
    public String getItemId() {
        return String.valueOf(getId());
    }

    /**
     * Headline mobile text passed through a_2.a; requires headline to be set.
     */
    public String getTitle() {
        return a_2.a(getHeadline().getMobile());
    }

    public String getIndexTitle() {
        return a_2.a(getHeadline().getIndex());
    }

    /**
     * Epoch milliseconds from ArticleDate; the value is 0 when the date string is missing or can't
     * be parsed.
     */
    public long getPublishedDate() {
        return getDate().getPublished();
    }

    public long getLastUpdatedDate() {
        return getDate().getLastUpdated();
    }

    @Override
    protected boolean isPositionAbsolute() {
        return false;
    }

    @Override
    public boolean isContentAvailable() {
        return true;
    }

    public String getAuthorString() {
        if (author != null) {
            return author.getFullname();
        }
        return null;
    }

    /**
     * Tries the explicit sport first, then the category's sport description, and falls back to an
     * empty string.
     */
    public String getSport() {
        if (sport != null) {
            return sport;
        }
        if (category != null && category.getSport() != null) {
            return category.getSport().getDescription();
        }
        return "";
    }

    /**
     * Uses the headline label when there is one and otherwise falls back to getSport.
     */
    public String getSportSubCategory() {
        if (headline != null && headline.getLabel() != null) {
            return headline.getLabel();
        }
        return getSport();
    }

    /**
     * Uses the same fallbacks as getSport, but lowercases the result with the default locale and
     * turns spaces into underscores, so "Formula One" becomes "formula_one".
     */
    public String getSportForAnalytics() {
        if (sport != null) {
            return sport.replace(" ", "_").toLowerCase();
        }
        if (category != null && category.getSport() != null) {
            return category.getSport().getDescription().replace(" ", "_").toLowerCase();
        }
        return "";
    }

    public Significance.SignificanceType getSignificance() {
        return significance.getSignificance();
    }

    public int getSignificanceId() {
        return significance.getSignificanceId();
    }

    public Name getTeamName() {
        return teamName;
    }

    public void setTeamName(Name teamName) {
        this.teamName = teamName;
    }

    /**
     * Type id 555 is the value that getArticleListViewType maps to the video row layout, and 556
     * the value it maps to the square video row.
     */
    public boolean isNewsVideo() {
        return getArticleTypeId() == 555;
    }

    public boolean isNewsSquareVideo() {
        return getArticleTypeId() == 556;
    }

    /**
     * Returns the first type-11 entry's aspect ratio, or an empty string when media is empty or
     * that value is null; getDuration follows the same pattern.
     */
    public String getAspectRatio() {
        if (media != null && !media.isEmpty()) {
            for (ArticleMedia am : media) {
                if (am.getType() != null && am.getType().getId() == 11) {
                    String aspectRatio = am.getAspectRatio();
                    return aspectRatio != null ? aspectRatio : "";
                }
            }
        }
        return "";
    }

    public String getDuration() {
        if (media != null && !media.isEmpty()) {
            for (ArticleMedia am : media) {
                if (am.getType() != null && am.getType().getId() == 11) {
                    String duration = am.getDurationInMinutes();
                    return duration != null ? duration : "";
                }
            }
        }
        return "";
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    /**
     * Built from the id string alone, so equal articles always share a hash; for id 42 the result
     * is 3 * 53 + "42".hashCode().
     */
    @Override
    public int hashCode() {
        int result = 53;
        result = 3 * result + getItemId().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // If null, it is not equal to me
        if (null == o) {
            return false;
        }
        // Accepts Article and any subclass of it.
        if (!Article.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        Article other = (Article) o;

        // Do the id's match?
        if (getItemId() == null ? other.getItemId() != null : !getItemId().equals(other.getItemId())) {
            return false;
        }
        // Do the headlines match?
        if (getTitle() == null ? other.getTitle() != null : !getTitle().equals(other.getTitle())) {
            return false;
        }
        // Both have the same headline. Check the published time
        if (getPublishedDate() != other.getPublishedDate()) {
            return false;
        }
        // Published time is the same too. Check the last updated time
        if (getLastUpdatedDate() != other.getLastUpdatedDate()) {
            return false;
        }
        // Same content. Check the image URL
        if (getImageUrl() == null ? other.getImageUrl() != null : !getImageUrl().equals(other.getImageUrl())) {
            return false;
        }
        // Same image. Check the significance
        if (getSignificance() == null) {
            if (other.getSignificance() == null) {
                return true;
            }
            return false;
        }
        return getSignificance().equals(other.getSignificance());
    }

    /**
     * Sorts by last update in descending order: the article updated later returns -1 and comes
     * first, and missing or unparsable dates count as 0, so they sort after dated articles.
     */
    @Override
    public int compareTo(Article article) {
        if (getDate().getLastUpdated() < article.getDate().getLastUpdated()) {
            return 1;
        } else if (getDate().getLastUpdated() > article.getDate().getLastUpdated()) {
            return -1;
        }
        return 0;
    }

    @Override
    public int getArticleListViewType(boolean showheader) {

        if(showheader) {
            return R.layout.row_item_news_list_hero;
        }

        if(type.getId() == 556) {
            return R.layout.row_item_news_list_video_square;
        }

        if (type.getId() == 555) {
            return R.layout.row_item_news_list_video;
        }

        return R.layout.row_item_news_list;
    }

    /**
     * Compares the type id with 50; requires type to be set.
     */
    public boolean isLiveTile() {
        return getArticleTypeId() == 50;
    }

    @Override
    public boolean shouldFillAllArticleListColumns(ArticleListAdapter adapter, int position) {
        return position == 0 &&   !adapter.hasHeader();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists are written with writeList, so each element must itself be writable to a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tag);
        dest.writeParcelable(type, flags);
        dest.writeParcelable(date, flags);
        dest.writeParcelable(significance, flags);
        dest.writeParcelable(category, flags);
        dest.writeSerializable(teamName);
        dest.writeParcelable(headline, flags);
        dest.writeParcelable(articleAbstract, flags);
        dest.writeList(media);
        dest.writeParcelable(properties, flags);
        dest.writeList(context);
        dest.writeParcelable(author, flags);
        dest.writeParcelable(links, flags);
        dest.writeString(typeName);
        dest.writeString(name);
        dest.writeString(teamId);
        dest.writeString(sport);
        dest.writeByte((byte) (lockedContent ? 1 : 0));
        dest.writeList(participants);
    }

    @Override
    public boolean areContentsTheSame(ArticleListItem item) {
        return item instanceof Article && equals(item);
    }

    @Override
    public boolean areItemsTheSame(ArticleListItem item) {
        return item instanceof Article && id == ((Article) item).id;
    }

}
