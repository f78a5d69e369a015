package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request, which no registry here serves. MainGridActivity only
 * declares a field of this type, so it has no members; it requests nothing.
 */
public class AdRequest {
}
