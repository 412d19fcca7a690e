// Stand-in for the sign-in service's response type; the sign-in service is not rebuilt.
package com.google.android.gms.internal.firebase_auth_api;

public interface zzahs {
}
