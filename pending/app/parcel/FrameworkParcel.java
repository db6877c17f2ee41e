/*
 * Reads and writes a versioned parcel on top of an android Parcel, framing each field as a length
 * int, then an id int, then the payload. On the write side, n opens a field: writeFieldLength
 * first back-patches the length of the field still open, then a new header with a zero placeholder
 * length is written and its offset is kept in mPositionLookup. On the read side, h walks headers
 * from mReadPos, jumping by each stored length until it meets the wanted id, and a cuts a child
 * parcel that ends at mReadPos. The typed readers and writers move ints, strings, byte arrays and
 * parcelables at the current position.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class FrameworkParcel extends VersionedParcel {
    public final String mIndent;
    public final Parcel mParcel;
    /**
     * -1 means no field is open, so writeFieldLength does nothing before the first n call.
     */
    public int mCurrentFieldId = -1;
    /**
     * Id from the last header that h read; stays -1 until a header is read.
     */
    public int mNextFieldId = -1;
    public final int mEnd;
    public final int mStart;
    /**
     * Offset of the next field header; each header read in h advances it by that field's stored
     * length.
     */
    public int mReadPos;
    /**
     * Maps a field id to the offset of its header so the length can be patched later; a repeated
     * id overwrites the earlier offset, whose field was already patched by then.
     */
    public final SparseIntArray mPositionLookup = new SparseIntArray();

    /**
     * Covers the parcel from its current position to its data size, with an empty indent and new
     * empty maps.
     */
    public FrameworkParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(0),
                new ArrayMap<String, Method>(0), new ArrayMap<String, Class>(0));
    }

    public FrameworkParcel(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> firstMethodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        mParcel = parcel;
        mStart = start;
        mEnd = end;
        mReadPos = mStart;
        mIndent = indent;
    }

    @Override
    public final FrameworkParcel a() {
        Parcel parcel = mParcel;
        int position = parcel.dataPosition();
        int i = mReadPos;
        // If no header was read yet, mReadPos is still mStart and the child reaches mEnd;
        // otherwise it stops at the end of the field that h last found.
        if (i == mStart) {
            i = mEnd;
        }
        String indent = androidx.activity.b_2.f(new StringBuilder(), mIndent, "  ");
        return new FrameworkParcel(parcel, position, i, indent, a, b, c);
    }

    @Override
    public final boolean e() {
        return mParcel.readInt() != 0;
    }

    @Override
    public final byte[] f() {
        Parcel parcel = mParcel;
        int readInt = parcel.readInt();
        // A negative length stands for null, matching the -1 that p writes.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(mParcel);
    }

    @Override
    public final boolean h(int i) {
        while (true) {
            if (mReadPos < mEnd) {
                if (mNextFieldId == i) {
                    return true;
                }
                // Ids are compared as decimal strings: a next id of 2 against a wanted 10 compares
                // "2" > "10" and stops, while a next id of 10 against a wanted 9 keeps scanning.
                if (String.valueOf(mNextFieldId).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                // Reads the header at mReadPos and leaves the parcel just past it, at that field's
                // payload; the stored length includes the header, so adding it lands on the next
                // header.
                int position = mReadPos;
                Parcel parcel = mParcel;
                parcel.setDataPosition(position);
                int readInt = parcel.readInt();
                mNextFieldId = parcel.readInt();
                mReadPos += readInt;
            } else {
                // Past the end, only the last header read can still match.
                return mNextFieldId == i;
            }
        }
    }

    @Override
    public final int i() {
        return mParcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T k() {
        return mParcel.readParcelable(FrameworkParcel.class.getClassLoader());
    }

    @Override
    public final String l() {
        return mParcel.readString();
    }

    @Override
    public final void n(int i) {
        // Patches the previous field's length first; the field opened here keeps its 0 placeholder
        // until the next n call or a direct writeFieldLength call.
        writeFieldLength();
        mCurrentFieldId = i;
        mPositionLookup.put(mCurrentFieldId, mParcel.dataPosition());
        r(0);
        r(mCurrentFieldId);
    }

    @Override
    public final void o(boolean z) {
        mParcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void p(byte[] bArr) {
        Parcel parcel = mParcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void q(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, mParcel, 0);
    }

    @Override
    public final void r(int i) {
        mParcel.writeInt(i);
    }

    @Override
    public final void t(Parcelable parcelable) {
        mParcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void u(String str) {
        mParcel.writeString(str);
    }

    public final void writeFieldLength() {
        if (mCurrentFieldId >= 0) {
            // The length is measured from the header's start, so it includes the 8 header bytes: a
            // header at offset 100 with data ending at 120 gets 20.
            int i = mPositionLookup.get(mCurrentFieldId);
            Parcel parcel = mParcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i);
            parcel.writeInt(dataPosition - i);
            // Restores the write position so that later writes append after the payload.
            parcel.setDataPosition(dataPosition);
        }
    }
}
