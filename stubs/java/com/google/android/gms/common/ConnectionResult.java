package com.google.android.gms.common;

/** Stand-in for Play services' ConnectionResult: never produced, as nothing connects. */
public final class ConnectionResult {
}
