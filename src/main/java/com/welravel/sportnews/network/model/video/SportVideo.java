/*
 * Extends Video with sport and competition strings that take part in parceling, equality and
 * hashing. The parcel layout is Video's layout followed by sport and competition. The parcel
 * constructor must therefore call super(in) first, and writeToParcel must call the super method
 * first; reordering either would shift every value read after it.
 */
package com.welravel.sportnews.network.model.video;

import android.os.Parcel;

import com.welravel.sportnews.network.model.Headline;

public class SportVideo extends Video {
    private String sport;
    private String competition;

    public SportVideo(int id, Headline headline, String snippet, String image, String fileReference, Originator originator,
                      String sport, String competition) {
        super(id, headline, snippet, image, fileReference, originator);
        this.sport = sport;
        this.competition = competition;
    }

    /**
     * Leaves sport and competition null.
     */
    public SportVideo(String fileReference, String originatorId) {
        super(fileReference, originatorId);
    }

    protected SportVideo(Parcel in) {
        super(in);
        sport = in.readString();
        competition = in.readString();
    }

    public String getSport() {
        return sport;
    }

    public String getCompetition() {
        return competition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sport);
        dest.writeString(competition);
    }

    /**
     * This CREATOR hides Video's, so a parcel written by a SportVideo must be read through
     * SportVideo.CREATOR to restore sport and competition.
     */
    public static final Creator<SportVideo> CREATOR = new Creator<SportVideo>() {
        @Override
        public SportVideo createFromParcel(Parcel in) {
            return new SportVideo(in);
        }

        @Override
        public SportVideo[] newArray(int size) {
            return new SportVideo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The class check above guarantees o is a SportVideo, and super.equals covers all Video
        // fields before the two extra fields are compared.
        if (!super.equals(o)) return false;

        SportVideo sportVideo = (SportVideo) o;

        if (sport != null ? !sport.equals(sportVideo.sport) : sportVideo.sport != null)
            return false;
        return competition != null ? competition.equals(sportVideo.competition) : sportVideo.competition == null;

    }

    @Override
    public int hashCode() {
        // Starts from Video's hash and folds in sport and competition with the same multiplier of
        // 31.
        int result = super.hashCode();
        result = 31 * result + (sport != null ? sport.hashCode() : 0);
        result = 31 * result + (competition != null ? competition.hashCode() : 0);
        return result;
    }
}
