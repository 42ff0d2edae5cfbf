/*
 * Concrete subclass of ParcelableBase with no members, so it can be instantiated.
 */
package app.parcel;

public class ParcelableRecord extends ParcelableBase {
}
