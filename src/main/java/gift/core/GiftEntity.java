/*
 * Holds one gift app's display data and its per-placement counters, and carries them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order with matching types. Booleans travel as one byte each. Equality
 * depends only on packageName.
 */
package gift.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Información de un regalo
 *
 */
public class GiftEntity implements Parcelable {

    public int index;
    public String packageName;
    public String title;
    public String description;
    public String marketUrl;
    public String thumbUrl;
    public boolean iconCached;
    public String posterUrl;
    public boolean posterCached;
    public String version;
    public String appType;
    public int rateCount;
    public int dialogCount;
    public int listCount;
    public int sidebarCount;
    public int interstitialCount;
    public int bannerCount;
    /**
     * Stored in the gift table's clicked column through GiftDbAdapter.
     */
    public int clicked;
    public boolean rewarded;
    public boolean installed;
    public String showTarget;

    public GiftEntity() {

    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. Adding or reordering a field needs the same
        // change in GiftEntity(Parcel), or every later field is read misaligned.
        dest.writeInt(index);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(marketUrl);
        dest.writeString(thumbUrl);
        // Booleans are written as byte 1 or 0, because the read side treats any nonzero byte as
        // true.
        dest.writeByte((byte) (iconCached ? 1 : 0));
        dest.writeString(posterUrl);
        dest.writeByte((byte) (posterCached ? 1 : 0));
        dest.writeString(version);
        dest.writeString(appType);
        dest.writeInt(rateCount);
        dest.writeInt(dialogCount);
        dest.writeInt(listCount);
        dest.writeInt(sidebarCount);
        dest.writeInt(interstitialCount);
        dest.writeInt(bannerCount);
        dest.writeInt(clicked);
        dest.writeByte((byte) (rewarded ? 1 : 0));
        dest.writeByte((byte) (installed ? 1 : 0));
        dest.writeString(showTarget);

    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them; for example, reading
     * title before packageName would swap the two strings.
     */
    public GiftEntity(Parcel in) {
        index = in.readInt();
        packageName = in.readString();
        title = in.readString();
        description = in.readString();
        marketUrl = in.readString();
        thumbUrl = in.readString();
        iconCached = in.readByte() != 0;
        posterUrl = in.readString();
        posterCached = in.readByte() != 0;
        version = in.readString();
        appType = in.readString();
        rateCount = in.readInt();
        dialogCount = in.readInt();
        listCount = in.readInt();
        sidebarCount = in.readInt();
        interstitialCount = in.readInt();
        bannerCount = in.readInt();
        clicked = in.readInt();
        rewarded = in.readByte() != 0;
        installed = in.readByte() != 0;
        showTarget = in.readString();
    }

    /**
     * Parcel uses this to rebuild single instances through the Parcel constructor and to allocate
     * typed arrays.
     */
    public static final Creator<GiftEntity> CREATOR = new Creator<GiftEntity>() {
        @Override
        public GiftEntity createFromParcel(Parcel in) {
            return new GiftEntity(in);
        }

        @Override
        public GiftEntity[] newArray(int size) {
            return new GiftEntity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass instead of instanceof means an instance of a subclass never
        // equals a GiftEntity.
        if (o == null || GiftEntity.class != o.getClass()) {
            return false;
        }

        GiftEntity gift = (GiftEntity) o;

        // Two gifts with the same package are equal whatever their counters or titles, and two
        // null package names also count as equal.
        return packageName == null ? gift.packageName == null : packageName.equals(gift.packageName);
    }

    @Override
    public String toString() {
        // Only index and title are printed; packageName, URLs and counters are left out.
        final StringBuilder sb = new StringBuilder("GiftEntity{");
        sb.append("index=").append(index);
        sb.append(", title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
