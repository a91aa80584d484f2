/* Stand-in for Play services' Api (Play services is absent here): a token for an API added to a GoogleApiClient. */
package com.google.android.gms.common.api;

public final class Api<O> {
}
