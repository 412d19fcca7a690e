/*
 * Holds the values of one TOTP enrollment step as final public fields set once by the constructor.
 * No checks are made: nulls and zero or negative lengths and intervals are stored as given. The
 * FirebaseAuth reference is kept alongside, so the instance is reachable from the secret itself.
 */
package auth;

import com.google.firebase.auth.FirebaseAuth;

/**
 * The secret that starts a TOTP second-factor enrollment.
 */
public final class TotpEnrollmentSecret {
    public final String sharedSecretKey;
    public final String hashingAlgorithm;
    public final int codeLength;
    public final int codeIntervalSeconds;
    public final long enrollmentCompletionDeadline;
    public final String sessionInfo;
    public final FirebaseAuth auth;

    public TotpEnrollmentSecret(String sharedSecretKey, String hashingAlgorithm, int codeLength, int codeIntervalSeconds,
            long enrollmentCompletionDeadline, String sessionInfo, FirebaseAuth auth) {
        this.sharedSecretKey = sharedSecretKey;
        this.hashingAlgorithm = hashingAlgorithm;
        this.codeLength = codeLength;
        this.codeIntervalSeconds = codeIntervalSeconds;
        this.enrollmentCompletionDeadline = enrollmentCompletionDeadline;
        this.sessionInfo = sessionInfo;
        this.auth = auth;
    }
}
