/*
 * Wraps an OfflineAvailability so it can pass through an Android Parcel, writing and reading its
 * three properties in one fixed order. write and read share an IdentityCollection that gives each
 * instance an integer id, so an object already seen in the same parcel is stored only as its id
 * and read back as the same instance. writeToParcel and the CREATOR each start a fresh collection,
 * so ids hold only within one parcel.
 */
package com.lib.apps2you.push_notification.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfflineAvailability$$Parcelable implements Parcelable, ParcelWrapper<OfflineAvailability> {

	private OfflineAvailability offlineAvailability$$0;

	public OfflineAvailability$$Parcelable(OfflineAvailability offlineAvailability$$2) {
		offlineAvailability$$0 = offlineAvailability$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(offlineAvailability$$0, parcel$$2, flags, new IdentityCollection());
	}

	/**
	 * Writes the id first. When getKey gives -1 the object is new, so it is registered with put
	 * and its fields follow: SilentFrom, SilentTo, then HasTimeSet.
	 */
	public static void write(OfflineAvailability offlineAvailability$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityCollection$$1) {
		int identity$$1 = identityCollection$$1.getKey(offlineAvailability$$1);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(identityCollection$$1.put(offlineAvailability$$1));
			parcel$$3.writeString(offlineAvailability$$1.getSilentFrom());
			parcel$$3.writeString(offlineAvailability$$1.getSilentTo());
			// The Boolean takes one int for null (-1), or two ints otherwise: true is written as
			// 1, 1 and false as 1, 0.
			if (offlineAvailability$$1.getHasTimeSet() == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(!offlineAvailability$$1.getHasTimeSet().booleanValue() ? 0 : 1);
			}
		}
	}

	public OfflineAvailability getParcel() {
		return offlineAvailability$$0;
	}

	public static final android.os.Parcelable.Creator<OfflineAvailability$$Parcelable> CREATOR = new Creator<OfflineAvailability$$Parcelable>() {
		@Override
		public OfflineAvailability$$Parcelable[] newArray(int size) {
			return new OfflineAvailability$$Parcelable[size];
		}

		@Override
		public OfflineAvailability$$Parcelable createFromParcel(Parcel parcel$$1) {
			return new OfflineAvailability$$Parcelable(read(parcel$$1, new IdentityCollection()));
		}
	};

	/**
	 * The new object is registered under a reserved id before its fields are read. A reference
	 * back to it during reading then finds the id still reserved and stops with an exception
	 * instead of recursing.
	 */
	public static OfflineAvailability read(Parcel parcel$$5, IdentityCollection identityCollection$$3) {
		int identity$$2 = parcel$$5.readInt();
		if (identityCollection$$3.containsKey(identity$$2)) {
			if (identityCollection$$3.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (OfflineAvailability) identityCollection$$3.get(identity$$2);
		} else {
			int realIdentity$$0 = identityCollection$$3.reserve();
			OfflineAvailability offlineAvailability$$4 = new OfflineAvailability();
			identityCollection$$3.put(realIdentity$$0, offlineAvailability$$4);
			offlineAvailability$$4.setSilentFrom(parcel$$5.readString());
			offlineAvailability$$4.setSilentTo(parcel$$5.readString());
			// The second readInt runs only when the flag is not negative. So -1 uses up one int
			// and gives null, while 1, 0 gives false.
			java.lang.Boolean b$$0 = parcel$$5.readInt() < 0 ? null : parcel$$5.readInt() == 1;
			offlineAvailability$$4.setHasTimeSet(b$$0);
			identityCollection$$3.put(identity$$2, offlineAvailability$$4);
			return offlineAvailability$$4;
		}
	}
}
