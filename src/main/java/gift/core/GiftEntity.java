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
    public String imageUrl;
    public String thumbUrl;
    public boolean claimed;
    public String price;
    public boolean available;
    public String code;
    public String detail;
    public int startLevel;
    public int endLevel;
    public int coins;
    public int diamonds;
    public int lives;
    public int stock;
    public int clicked;
    public boolean rewarded;
    public boolean expired;
    public String extra;

    public GiftEntity() {

    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are set.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. Booleans are written
        // as a single byte, 1 or 0.
        dest.writeInt(index);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(thumbUrl);
        dest.writeByte((byte) (claimed ? 1 : 0));
        dest.writeString(price);
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeString(code);
        dest.writeString(detail);
        dest.writeInt(startLevel);
        dest.writeInt(endLevel);
        dest.writeInt(coins);
        dest.writeInt(diamonds);
        dest.writeInt(lives);
        dest.writeInt(stock);
        dest.writeInt(clicked);
        dest.writeByte((byte) (rewarded ? 1 : 0));
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeString(extra);

    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field goes at the same position in
     * both.
     */
    public GiftEntity(Parcel in) {
        index = in.readInt();
        packageName = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        thumbUrl = in.readString();
        // Any nonzero byte reads as true.
        claimed = in.readByte() != 0;
        price = in.readString();
        available = in.readByte() != 0;
        code = in.readString();
        detail = in.readString();
        startLevel = in.readInt();
        endLevel = in.readInt();
        coins = in.readInt();
        diamonds = in.readInt();
        lives = in.readInt();
        stock = in.readInt();
        clicked = in.readInt();
        rewarded = in.readByte() != 0;
        expired = in.readByte() != 0;
        extra = in.readString();
    }

    /**
     * Parcelable requires this CREATOR to rebuild entities.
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

    /**
     * Equality depends only on packageName, so two entries with a null packageName are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || GiftEntity.class != o.getClass()) {
            return false;
        }

        GiftEntity gift = (GiftEntity) o;

        return packageName == null ? gift.packageName == null : packageName.equals(gift.packageName);
    }

    @Override
    public String toString() {
        // Only index and title are printed.
        final StringBuilder sb = new StringBuilder("GiftEntity{");
        sb.append("index=").append(index);
        sb.append(", title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
