/*
 * Models a video asset record, with Gson mapping its snake_case JSON keys onto camelCase fields.
 * It serves the article list and video code through the same item and metadata methods that Video
 * implements. All thirty values pass through an Android Parcel in one fixed order shared by the
 * parcel constructor and writeToParcel. assetId serves as the id, as the video id and, in text
 * form, as the file reference, while equality adds only the title. The list image is the video
 * still, and the title comes straight from the title field.
 */
package com.welravel.sportnews.network.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.welravel.sportnews.feature.article_list.ArticleListAdapter;
import com.welravel.sportnews.feature.article_list.ArticleListItem;
import com.google.gson.annotations.SerializedName;

import it.sky.skysport.R;

public class VideoAsset extends ArticleListItem implements Parcelable, VideoMetadata {
    /**
     * Fields without an annotation, such as tag, duration and title, take JSON keys equal to their
     * own names.
     */
    @SerializedName("meta_keywords")
    private String metaKeywords;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("video_still")
    private String videoStill;
    @SerializedName("sub_subchannel")
    private String subSubchannel;
    @SerializedName("alt_image")
    private String altImage;
    @SerializedName("editorial_label")
    private String editorialLabel;
    @SerializedName("access_type")
    private int accessType;
    private String tag;
    @SerializedName("has_preview")
    private int hasPreview;
    private String duration;
    private String canonical;
    @SerializedName("asset_id")
    private int assetId;
    private String thumb;
    private String title;
    @SerializedName("short_desc")
    private String shortDesc;
    @SerializedName("access_exclusive")
    private int accessExclusive;
    @SerializedName("meta_robots")
    private String metaRobots;
    @SerializedName("meta_description")
    private String metaDescription;
    private String channel;
    @SerializedName("editorial_url")
    private String editorialUrl;
    @SerializedName("tag_editoriali")
    private String tagEditoriali;
    @SerializedName("meta_title")
    private String metaTitle;
    @SerializedName("modify_date")
    private String modifyDate;
    @SerializedName("no_social")
    private int noSocial;
    @SerializedName("vtt_file")
    private String vttFile;
    @SerializedName("title_norm")
    private String titleNorm;
    @SerializedName("no_embedded")
    private int noEmbedded;
    private String subchannel;
    @SerializedName("video_still_medium")
    private String videoStillMedium;
    @SerializedName("val_from")
    private String valFrom;

    /**
     * Not read or written by the parcel code and ignored by equals; getVideoImageTransitionName
     * fills it lazily.
     */
    private String videoImageTransitionName;


    /**
     * Takes its arguments in the same order as the field declarations and the parcel layout.
     */
    public VideoAsset(String metaKeywords, String createDate, String videoStill, String subSubchannel,
                      String altImage, String editorialLabel, int accessType, String tag, int hasPreview,
                      String duration, String canonical, int assetId, String thumb, String title,
                      String shortDesc, int accessExclusive, String metaRobots, String metaDescription,
                      String channel, String editorialUrl, String tagEditoriali, String metaTitle,
                      String modifyDate, int noSocial, String vttFile, String titleNorm, int noEmbedded,
                      String subchannel, String videoStillMedium, String valFrom) {
        this.metaKeywords = metaKeywords;
        this.createDate = createDate;
        this.videoStill = videoStill;
        this.subSubchannel = subSubchannel;
        this.altImage = altImage;
        this.editorialLabel = editorialLabel;
        this.accessType = accessType;
        this.tag = tag;
        this.hasPreview = hasPreview;
        this.duration = duration;
        this.canonical = canonical;
        this.assetId = assetId;
        this.thumb = thumb;
        this.title = title;
        this.shortDesc = shortDesc;
        this.accessExclusive = accessExclusive;
        this.metaRobots = metaRobots;
        this.metaDescription = metaDescription;
        this.channel = channel;
        this.editorialUrl = editorialUrl;
        this.tagEditoriali = tagEditoriali;
        this.metaTitle = metaTitle;
        this.modifyDate = modifyDate;
        this.noSocial = noSocial;
        this.vttFile = vttFile;
        this.titleNorm = titleNorm;
        this.noEmbedded = noEmbedded;
        this.subchannel = subchannel;
        this.videoStillMedium = videoStillMedium;
        this.valFrom = valFrom;
    }

    /**
     * Reads the thirty values in exactly the order writeToParcel writes them. The ints sit at
     * fixed positions (accessType seventh, hasPreview ninth, assetId twelfth), so inserting or
     * moving a field on only one side misreads every value after it.
     */
    public VideoAsset(Parcel in) {
        metaKeywords = in.readString();
        createDate = in.readString();
        videoStill = in.readString();
        subSubchannel = in.readString();
        altImage = in.readString();
        editorialLabel = in.readString();
        accessType = in.readInt();
        tag = in.readString();
        hasPreview = in.readInt();
        duration = in.readString();
        canonical = in.readString();
        assetId = in.readInt();
        thumb = in.readString();
        title = in.readString();
        shortDesc = in.readString();
        accessExclusive = in.readInt();
        metaRobots = in.readString();
        metaDescription = in.readString();
        channel = in.readString();
        editorialUrl = in.readString();
        tagEditoriali = in.readString();
        metaTitle = in.readString();
        modifyDate = in.readString();
        noSocial = in.readInt();
        vttFile = in.readString();
        titleNorm = in.readString();
        noEmbedded = in.readInt();
        subchannel = in.readString();
        videoStillMedium = in.readString();
        valFrom = in.readString();
    }

    /**
     * Any new field must be added here and in the parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(metaKeywords);
        dest.writeString(createDate);
        dest.writeString(videoStill);
        dest.writeString(subSubchannel);
        dest.writeString(altImage);
        dest.writeString(editorialLabel);
        dest.writeInt(accessType);
        dest.writeString(tag);
        dest.writeInt(hasPreview);
        dest.writeString(duration);
        dest.writeString(canonical);
        dest.writeInt(assetId);
        dest.writeString(thumb);
        dest.writeString(title);
        dest.writeString(shortDesc);
        dest.writeInt(accessExclusive);
        dest.writeString(metaRobots);
        dest.writeString(metaDescription);
        dest.writeString(channel);
        dest.writeString(editorialUrl);
        dest.writeString(tagEditoriali);
        dest.writeString(metaTitle);
        dest.writeString(modifyDate);
        dest.writeInt(noSocial);
        dest.writeString(vttFile);
        dest.writeString(titleNorm);
        dest.writeInt(noEmbedded);
        dest.writeString(subchannel);
        dest.writeString(videoStillMedium);
        dest.writeString(valFrom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoAsset that = (VideoAsset) o;

        // Only assetId and title decide equality, so two assets with the same id and title are
        // equal even when their dates, images or other fields differ.
        if (assetId != that.assetId) return false;
        return title != null ? title.equals(that.title) : that.title == null;

    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals uses, so equal assets hash alike.
        int result = assetId;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    /**
     * Uses the same row layout as Video for any argument.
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

    @Override
    public String getDuration() {
        return null;
    }

    @Override
    public int getId() {
        // assetId doubles as the list item id.
        return assetId;
    }

    @Override
    public boolean isContentAvailable() {
        return true;
    }

    @Override
    public String getUserInterfaceTitle() {
        // Returns the raw title, which is null if the JSON had no title, whereas Video's version
        // falls back to "".
        return title;
    }

    @Override
    public String getImage() {
        // The list image is the video still; thumb, altImage and videoStillMedium are not used
        // here.
        return videoStill;
    }

    @Override
    public int getVideoId() {
        // Returns assetId, the same value as getId.
        return assetId;
    }

    @Override
    public String getFileReference() {
        // The file reference is assetId as decimal text; for example, 4512 becomes "4512".
        return assetId + "";
    }

    @Override
    public String getVideoImageTransitionName() {
        // Uses the same lazy random name as Video: it is generated once per instance from a random
        // double's bits and is not parceled, so a restored asset gets a different one.
        if (videoImageTransitionName == null)
            videoImageTransitionName = Long.toHexString(Double.doubleToLongBits(Math.random()));

        return videoImageTransitionName;
    }

    @Override
    public String getOriginatorId() {
        // Returns null; the asset has no originator field.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoAsset> CREATOR = new Creator<VideoAsset>() {
        @Override
        public VideoAsset createFromParcel(Parcel in) {
            return new VideoAsset(in);
        }

        @Override
        public VideoAsset[] newArray(int size) {
            return new VideoAsset[size];
        }
    };
}
