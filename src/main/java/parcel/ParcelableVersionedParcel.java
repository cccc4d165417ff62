/*
 * Reads and writes a VersionedParcel stream on top of an Android Parcel, framing each field as a
 * size int, an id int and then the payload. Writing opens a field with o, which reserves the size
 * slot. The next o, or a direct call to finishCurrentField, back-fills that size, so a field's
 * size stays 0 until one of them runs. Reading uses i to hop from header to header within mStart
 * to mEnd, and a makes a nested reader bounded by the current field.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelableVersionedParcel extends VersionedParcel {
    /**
     * Maps each written field id to the parcel position of its size slot, for finishCurrentField
     * to use.
     */
    public final SparseIntArray mPositionLookup;
    /**
     * Id of the field being written. It is -1 until o first runs, which makes finishCurrentField
     * do nothing.
     */
    public int mCurrentField;
    /**
     * Id of the last header read by i, or -1 before any header has been read.
     */
    public int mFieldId;
    public final Parcel mParcel;
    public final int mStart;
    public final int mEnd;
    /**
     * Read cursor at the next field header. It starts at mStart and grows by each field's size.
     */
    public int mCurrentParcelPosition;
    public final String mPrefix;


    /**
     * Covers the parcel from its current data position to its data size, with an empty prefix and
     * new caches.
     */
    public ParcelableVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new r.b_2<String, Method>(),
                new r.b_2<String, Method>(), new r.b_2<String, Class>());
    }

    public ParcelableVersionedParcel(Parcel parcel, int start, int end, String prefix,
            r.b_2<String, Method> methodCache, r.b_2<String, Method> otherMethodCache,
            r.b_2<String, Class> classCache) {
        super(methodCache, otherMethodCache, classCache);
        this.mPositionLookup = new SparseIntArray();
        this.mCurrentField = -1;
        this.mParcel = parcel;
        this.mStart = start;
        this.mEnd = end;
        this.mCurrentParcelPosition = this.mStart;
        this.mFieldId = -1;

        this.mPrefix = prefix;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean e() {
        // Booleans travel as ints, so any nonzero value reads as true, matching the 1 or 0 that p
        // writes.
        return this.mParcel.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final byte[] g() {
        int length = this.mParcel.readInt();
        // The -1 that q writes for null gives null here, and so does any other negative length.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.mParcel.readByteArray(bytes);
        return bytes;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final CharSequence h() {
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.mParcel);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean i(int i) {
        // Walks the parcel field by field until the requested field id is reached
        while (this.mCurrentParcelPosition < this.mEnd) {
            int fieldId = this.mFieldId;
            if (fieldId == i) {
                return true;
            }
            // Returns false without moving the cursor when the current id, compared as decimal
            // text, sorts after the requested one.
            if (String.valueOf(fieldId).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            // Jumps to the next header, reads its size and id, then moves the cursor past the
            // whole field, leaving the data position at the payload. Example: a header at 100 with
            // size 20 leaves the cursor at 120 and the data position at 108.
            this.mParcel.setDataPosition(this.mCurrentParcelPosition);
            int fieldSize = this.mParcel.readInt();
            this.mFieldId = this.mParcel.readInt();
            this.mCurrentParcelPosition += fieldSize;
        }
        // Once the range is used up, success depends only on the last header read.
        return this.mFieldId == i;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final int j() {
        return this.mParcel.readInt();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final <T extends Parcelable> T l() {
        // Resolves the Parcelable's class with this class's class loader.
        return (T) this.mParcel.readParcelable(ParcelableVersionedParcel.class.getClassLoader());
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final String m() {
        return this.mParcel.readString();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void o(int i) {
        finishCurrentField();
        this.mCurrentField = i;
        // Records where the size slot goes, then writes 0 as its placeholder and the id after it.
        this.mPositionLookup.put(i, this.mParcel.dataPosition());
        s(0);
        s(i);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void p(boolean z) {
        this.mParcel.writeInt(z ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void q(byte[] bytes) {
        // A null array is written as length -1 with no bytes, which g turns back into null.
        if (bytes != null) {
            this.mParcel.writeInt(bytes.length);
            this.mParcel.writeByteArray(bytes);
            return;
        }
        this.mParcel.writeInt(-1);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void r(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.mParcel, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void s(int i) {
        this.mParcel.writeInt(i);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void u(Parcelable parcelable) {
        this.mParcel.writeParcelable(parcelable, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void v(String str) {
        this.mParcel.writeString(str);
    }

    // Writes the size of the field being written at the position where it started
    public final void finishCurrentField() {
        // Example: a field opened at 100 whose payload ends at 120 gets 20 written at 100. That is
        // the span of the size slot, the id and the payload, and writing then resumes at 120.
        int field = this.mCurrentField;
        if (field >= 0) {
            int fieldStart = this.mPositionLookup.get(field);
            int dataPosition = this.mParcel.dataPosition();
            this.mParcel.setDataPosition(fieldStart);
            this.mParcel.writeInt(dataPosition - fieldStart);
            this.mParcel.setDataPosition(dataPosition);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final ParcelableVersionedParcel a() {
        Parcel parcel = this.mParcel;
        int dataPosition = parcel.dataPosition();
        // The nested reader starts at the current data position and ends where the current field
        // ends. If no header has been read yet, the cursor still equals mStart, so this reader's
        // own end is used. The prefix gains two spaces per nesting level.
        int end = this.mCurrentParcelPosition;
        if (end == this.mStart) {
            end = this.mEnd;
        }
        return new ParcelableVersionedParcel(parcel, dataPosition, end, this.mPrefix + "  ", this.a, this.b, this.c);
    }
}
