// Stand-in for Google Maps' com.google.android.gms.maps.model.Tile (not served here): one image of
// a tile overlay, width, height and encoded image bytes, passed through a Parcel as the tile
// provider binder (model/a/i) does; CREATOR reads one back.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tile implements Parcelable {
    public static final Creator CREATOR = new Creator();

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
        out.writeByteArray(data);
    }

    public static final class Creator implements Parcelable.Creator<Tile> {
        @Override
        public Tile createFromParcel(Parcel in) {
            int width = in.readInt();
            int height = in.readInt();
            return new Tile(width, height, in.createByteArray());
        }

        @Override
        public Tile[] newArray(int size) {
            return new Tile[size];
        }
    }
}
