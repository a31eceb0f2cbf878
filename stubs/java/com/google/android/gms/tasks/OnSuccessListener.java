package com.google.android.gms.tasks;

/** Stand-in for Google Play services' success listener (not served by a reachable registry). */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
