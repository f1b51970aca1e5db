// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks): only what the app calls.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
