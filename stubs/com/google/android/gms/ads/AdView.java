package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's banner view, which no registry here serves. MainGridActivity only
 * declares a field of this type, so it has no members; it shows no ads.
 */
public class AdView {
}
