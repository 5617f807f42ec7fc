/*
 * Models one video item shown as a row in the article list. It can be built from explicit values,
 * from an Article, or from a file reference plus an originator id, or restored from an Android
 * Parcel. Parceling carries only id, headline, snippet, image, videoId, fileReference, originator
 * and duration, in one fixed order shared by the parcel constructor and writeToParcel.
 * Participants, category, the three display flags and the transition name are not written, so a
 * restored copy gets their defaults. Equality and hashing cover the parceled fields plus the three
 * flags.
 */
package com.welravel.sportnews.network.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.welravel.sportnews.feature.article_list.ArticleListAdapter;
import com.welravel.sportnews.feature.article_list.network.models.Article;
import com.welravel.sportnews.feature.article_list.network.models.Category;
import com.welravel.sportnews.feature.article_list.ArticleListItem;
import com.welravel.sportnews.network.model.Headline;
import com.welravel.sportnews.network.model.Participant;

import it.sky.skysport.R;

import java.util.List;

public class Video extends ArticleListItem implements Parcelable, VideoMetadata {

    /**
     * id, fileReference, videoId and originator are final, so every constructor sets them exactly
     * once.
     */
    protected final int id;
    protected Headline headline;
    protected String snippet;
    protected String image;
    protected final String fileReference;
    protected final int videoId;
    protected final Originator originator;
    protected String videoImageTransitionName;
    /**
     * Display flags default to true, false and false. They take part in equals and hashCode, so
     * changing one on an object held in a hash-based collection changes its hash.
     */
    protected boolean playAdSet = true;
    protected boolean overlayHidden = false;
    protected boolean hideVideoImageSet = false;
    protected String duration = "";
    protected List<Participant> participants;
    protected Category category;

    /**
     * videoId is fixed at -1 here, and participants and category stay null.
     */
    public Video(int id, Headline headline, String snippet, String image, String fileReference, Originator originator) {
        this.id = id;
        this.headline = headline;
        this.snippet = snippet;
        this.image = image;
        this.fileReference = fileReference;
        this.originator = originator;
        this.duration = "";
        videoId = -1;
    }

    /**
     * The field order here must match writeToParcel exactly, including videoId before
     * fileReference.
     */
    protected Video(Parcel in) {
        id = in.readInt();
        headline = in.readParcelable(Headline.class.getClassLoader());
        snippet = in.readString();
        image = in.readString();
        videoId = in.readInt();
        fileReference = in.readString();
        originator = in.readParcelable(Originator.class.getClassLoader());
        duration = in.readString();
    }

    public Video(Article article) {
        id = article.getId();
        // The article's mobile headline becomes this headline's short text.
        headline = new Headline(article.getHeadline().getFull(), article.getHeadline().getMobile());
        snippet = article.getSnippet();
        // The article's image path is appended directly to a fixed host prefix with no separator
        // added, so a path such as "/a.jpg" is joined straight after the host.
        image = "http://img.newsmedia.example" + article.getImageUrl();
        fileReference = article.getVideoFileReference();
        originator = new Originator(article.getOriginatorID());
        duration = article.getDuration();
        participants = article.getParticipants();
        category = article.getCategory();
        videoId = article.getVideoId();
    }

    /**
     * Uses -1 for both id and videoId; headline, snippet and image stay null, so
     * getUserInterfaceTitle returns "".
     */
    public Video(String fileReference, String originatorId) {
        id = -1;
        this.fileReference = fileReference;
        this.originator = new Originator(originatorId);
        this.duration = "";
        videoId = -1;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Always returns the video row layout, whatever the argument.
     */
    @Override
    public int getArticleListViewType(boolean shouldFillAllArticleListColumns) {
        return R.layout.row_item_video;
    }

    @Override
    protected boolean isPositionAbsolute() {
        return false;
    }

    @Override
    public boolean shouldFillAllArticleListColumns(ArticleListAdapter adapter, int position) {
        return false;
    }

    public Headline getHeadline() {
        return headline;
    }

    /**
     * Falls back from the full headline text to the short text. It returns "" when there is no
     * headline or when both texts are null.
     */
    @Override
    public String getUserInterfaceTitle() {
        if (headline == null)
            return "";
        if (headline.getFull() != null)
            return headline.getFull();
        if (headline.getShort() != null)
            return headline.getShort();

        return "";
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public boolean isContentAvailable() {
        return true;
    }

    @Override
    public String getFileReference() {
        return fileReference;
    }

    @Override
    public int getVideoId() {
        return videoId;
    }

    /**
     * Relies on originator being non-null; the first constructor stores whatever originator it is
     * given.
     */
    @Override
    public String getOriginatorId() {
        return originator.getId();
    }

    public Originator getOriginator() {
        return originator;
    }

    /**
     * Created lazily from the bit pattern of a random double and then kept for this instance; for
     * example, 0.5 gives "3fe0000000000000". The name is not parceled, so a restored copy gets a
     * new one.
     */
    @Override
    public String getVideoImageTransitionName() {
        if (videoImageTransitionName == null)
            videoImageTransitionName = Long.toHexString(Double.doubleToLongBits(Math.random()));

        return videoImageTransitionName;
    }

    public boolean isPlayAdSet() {
        return playAdSet;
    }

    public void setPlayAdSet(boolean playAdSet) {
        this.playAdSet = playAdSet;
    }

    public boolean isOverlayHidden() {
        return overlayHidden;
    }

    public void setOverlayHidden(boolean overlayHidden) {
        this.overlayHidden = overlayHidden;
    }

    public boolean isHideVideoImageSet() {
        return hideVideoImageSet;
    }

    public void setHideVideoImage(boolean hideVideoImageSet) {
        this.hideVideoImageSet = hideVideoImageSet;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(headline, flags);
        dest.writeString(snippet);
        dest.writeString(image);
        dest.writeInt(videoId);
        dest.writeString(fileReference);
        dest.writeParcelable(originator, flags);
        dest.writeString(duration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Video video = (Video) o;

        // Compares the display flags first, then every parceled field; participants, category and
        // the transition name are ignored.
        if (playAdSet != video.playAdSet) return false;
        if (overlayHidden != video.overlayHidden) return false;
        if (hideVideoImageSet != video.hideVideoImageSet) return false;
        if (id != video.id) return false;
        if (headline != null ? !headline.equals(video.headline) : video.headline != null)
            return false;
        if (snippet != null ? !snippet.equals(video.snippet) : video.snippet != null)
            return false;
        if (image != null ? !image.equals(video.image) : video.image != null) return false;
        if (duration != null ? !duration.equals(video.duration) : video.duration != null) return false;
        if (fileReference != null ? !fileReference.equals(video.fileReference) : video.fileReference != null) return false;
        if (videoId != video.videoId) return false;
        return originator != null ? originator.equals(video.originator) : video.originator == null;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with id and folds in the same fields that equals compares, counting each
        // boolean as 1 or 0.
        int result = id;
        result = 31 * result + (headline != null ? headline.hashCode() : 0);
        result = 31 * result + (snippet != null ? snippet.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (fileReference != null ? fileReference.hashCode() : 0);
        result = 31 * result + (videoId);
        result = 31 * result + (originator != null ? originator.hashCode() : 0);
        result = 31 * result + (playAdSet ? 1 : 0);
        result = 31 * result + (overlayHidden ? 1 : 0);
        result = 31 * result + (hideVideoImageSet ? 1 : 0);
        return result;
    }

    /**
     * Reading through this always builds a plain Video, so a subclass needs its own CREATOR to
     * restore its extra fields.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
