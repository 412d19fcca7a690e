// Stand-in for the Firebase sign-in service's entry point; the sign-in service is not rebuilt.
package com.google.firebase.auth;

public class FirebaseAuth {
}
