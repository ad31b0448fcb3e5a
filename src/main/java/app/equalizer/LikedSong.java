/*
 * Records a liked song: a numeric id, a required title and artist, an optional album and album art
 * URI, and a likedAt long. All fields are immutable and mapped to JSON keys through Gson
 * annotations. Unlike the effect classes, this class is not Serializable. equals and hashCode
 * cover all six fields.
 */
package app.equalizer;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LikedSong {
    @SerializedName("id")
    private final long songId;
    
    @SerializedName("title")
    private final String title;
    
    @SerializedName("artist")
    private final String artist;
    
    @SerializedName("album")
    private final String album;
    
    @SerializedName("album_art_uri")
    private final String albumArtUri;
    
    @SerializedName("liked_at")
    private final long likedAt;
    
    /**
     * Only title and artist are null-checked. album and albumArtUri may be null, and hashCode and
     * equals handle them null-safely.
     */
    public LikedSong(long songId, String title, String artist, String album, String albumArtUri, long likedAt) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        this.songId = songId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumArtUri = albumArtUri;
        this.likedAt = likedAt;
    }
    
    public final String getAlbum() {
        return album;
    }
    
    public final String getAlbumArtUri() {
        return albumArtUri;
    }
    
    public final String getArtist() {
        return artist;
    }
    
    public final long getSongId() {
        return songId;
    }
    
    public final long getLikedAt() {
        return likedAt;
    }
    
    public final String getTitle() {
        return title;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LikedSong(id=");
        builder.append(songId);
        builder.append(", title=");
        builder.append(title);
        builder.append(", artist=").append(artist).append(", album=").append(album);
        return builder.append(", albumArtUri=").append(albumArtUri).append(", likedAt=").append(likedAt)
                .append(")").toString();
    }
    
    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its upper and lower 32 bits, the same result
        // Long.hashCode gives; for example, songId 5 yields 5. The running value is multiplied by
        // 31 after every field except likedAt, which is added last.
        int result = (int) (songId ^ (songId >>> 32)) * 31;
        result = (result + title.hashCode()) * 31;
        result = (result + artist.hashCode()) * 31;
        result = (result + (album == null ? 0 : album.hashCode())) * 31;
        result = (result + (albumArtUri == null ? 0 : albumArtUri.hashCode())) * 31;
        return result + (int) (likedAt ^ (likedAt >>> 32));
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LikedSong)) return false;
        
        LikedSong that = (LikedSong) other;
        // The long id is compared first, so most mismatches return before any string comparison.
        if (songId != that.songId) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(artist, that.artist)) return false;
        if (!Intrinsics.areEqual(album, that.album)) return false;
        if (!Intrinsics.areEqual(albumArtUri, that.albumArtUri)) return false;
        return likedAt == that.likedAt;
    }
}
