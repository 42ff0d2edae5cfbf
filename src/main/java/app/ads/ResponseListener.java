/*
 * A ResultHolder with nothing added, used as the listener type for ByteArrayRequest.
 */
package app.ads;

import adsinternal.ResultHolder;

public final class ResponseListener<T> extends ResultHolder<T> {

}
