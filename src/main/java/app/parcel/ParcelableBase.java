/*
 * Abstract layer over BinderBase that adds no members of its own.
 */
package app.parcel;

import binder.BinderBase;

public abstract class ParcelableBase extends BinderBase {
}
