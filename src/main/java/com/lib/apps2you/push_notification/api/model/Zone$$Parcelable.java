/*
 * Lets a Zone travel through an Android Parcel: write stores its eighteen properties and read
 * loads them back in exactly the same order. Both share an IdentityCollection that maps each
 * instance to an integer id. A Zone already written in the same parcel is stored as its id alone
 * and read back as the same object. writeToParcel and the CREATOR each start a new collection.
 */
package com.lib.apps2you.push_notification.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Zone$$Parcelable implements Parcelable, ParcelWrapper<Zone> {

	private Zone zone$$0;

	public Zone$$Parcelable(Zone zone$$2) {
		zone$$0 = zone$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(zone$$0, parcel$$2, flags, new IdentityCollection());
	}

	/**
	 * This order is the wire format: latitude as a double, then fifteen strings with diameter as a
	 * long among them, then longitude as a double. A new field must go in at the same position
	 * here and in read.
	 */
	public static void write(Zone zone$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identityCollection$$1) {
		int identity$$1 = identityCollection$$1.getKey(zone$$1);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(identityCollection$$1.put(zone$$1));
			parcel$$3.writeDouble(zone$$1.getLatitude());
			parcel$$3.writeString(zone$$1.getUserAgent());
			parcel$$3.writeString(zone$$1.getLanguageTag());
			parcel$$3.writeString(zone$$1.getLanguageCode());
			parcel$$3.writeString(zone$$1.getAppGuid());
			parcel$$3.writeString(zone$$1.getDeviceID());
			parcel$$3.writeString(zone$$1.getToken());
			parcel$$3.writeString(zone$$1.getIPAddress());
			parcel$$3.writeLong(zone$$1.getDiameter());
			parcel$$3.writeString(zone$$1.getAPPVersion());
			// getIdentity turns null into an empty string, so a Zone with no identity is read back
			// with identity set to empty rather than null.
			parcel$$3.writeString(zone$$1.getIdentity());
			parcel$$3.writeString(zone$$1.getName());
			parcel$$3.writeString(zone$$1.getPlatformTag());
			parcel$$3.writeString(zone$$1.getAction());
			parcel$$3.writeString(zone$$1.getCorrelationID());
			parcel$$3.writeString(zone$$1.getTag());
			parcel$$3.writeString(zone$$1.getChannelTag());
			parcel$$3.writeDouble(zone$$1.getLongitude());
		}
	}

	public Zone getParcel() {
		return zone$$0;
	}

	public static final android.os.Parcelable.Creator<Zone$$Parcelable> CREATOR = new Creator<Zone$$Parcelable>() {
		@Override
		public Zone$$Parcelable[] newArray(int size) {
			return new Zone$$Parcelable[size];
		}

		@Override
		public Zone$$Parcelable createFromParcel(Parcel parcel$$1) {
			return new Zone$$Parcelable(read(parcel$$1, new IdentityCollection()));
		}
	};

	/**
	 * The new Zone is stored under a reserved id before its fields are read, so a reference back
	 * to it while reading is caught as a loop. Once filled, it is also stored under the id read
	 * from the parcel, and later occurrences of that id return it directly.
	 */
	public static Zone read(Parcel parcel$$5, IdentityCollection identityCollection$$3) {
		int identity$$2 = parcel$$5.readInt();
		if (identityCollection$$3.containsKey(identity$$2)) {
			if (identityCollection$$3.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Zone) identityCollection$$3.get(identity$$2);
		} else {
			int realIdentity$$0 = identityCollection$$3.reserve();
			Zone zone$$4 = new Zone();
			identityCollection$$3.put(realIdentity$$0, zone$$4);
			// Each read must match the type written at the same position; reading a string where
			// the long diameter was written would shift every later field.
			zone$$4.setLatitude(parcel$$5.readDouble());
			zone$$4.setUserAgent(parcel$$5.readString());
			zone$$4.setLanguageTag(parcel$$5.readString());
			zone$$4.setLanguageCode(parcel$$5.readString());
			zone$$4.setAppGuid(parcel$$5.readString());
			zone$$4.setDeviceID(parcel$$5.readString());
			zone$$4.setToken(parcel$$5.readString());
			zone$$4.setIPAddress(parcel$$5.readString());
			zone$$4.setDiameter(parcel$$5.readLong());
			zone$$4.setAPPVersion(parcel$$5.readString());
			zone$$4.setIdentity(parcel$$5.readString());
			zone$$4.setName(parcel$$5.readString());
			zone$$4.setPlatformTag(parcel$$5.readString());
			zone$$4.setAction(parcel$$5.readString());
			zone$$4.setCorrelationID(parcel$$5.readString());
			zone$$4.setTag(parcel$$5.readString());
			zone$$4.setChannelTag(parcel$$5.readString());
			zone$$4.setLongitude(parcel$$5.readDouble());
			identityCollection$$3.put(identity$$2, zone$$4);
			return zone$$4;
		}
	}
}
