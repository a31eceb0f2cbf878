package com.google.android.gms.tasks;

/** Stand-in for Google Play services' completion listener (not served by a reachable registry). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
