/*
 * Holds one immutable Address reference from a location lookup; the field is final and there is no
 * setter.
 */
package geo;

import android.location.Address;

/**
 * One location lookup: the address found for the device.
 */
public class GeoResult {

    private final Address address;

    public GeoResult(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
