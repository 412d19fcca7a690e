// Stand-in for the sign-in service's response to starting a TOTP enrollment; the sign-in service is not rebuilt.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahy implements zzahs {
    private final String sessionInfo;
    private final int codeIntervalSeconds;
    private final int codeLength;
    private final long completionDeadline;
    private final String hashingAlgorithm;
    private final String sharedSecretKey;

    public zzahy(String sessionInfo, int codeIntervalSeconds, int codeLength, long completionDeadline,
            String hashingAlgorithm, String sharedSecretKey) {
        this.sessionInfo = sessionInfo;
        this.codeIntervalSeconds = codeIntervalSeconds;
        this.codeLength = codeLength;
        this.completionDeadline = completionDeadline;
        this.hashingAlgorithm = hashingAlgorithm;
        this.sharedSecretKey = sharedSecretKey;
    }

    public String zza() {
        return this.sessionInfo;
    }

    public int zzb() {
        return this.codeIntervalSeconds;
    }

    public int zzc() {
        return this.codeLength;
    }

    public long zzd() {
        return this.completionDeadline;
    }

    public String zze() {
        return this.hashingAlgorithm;
    }

    public String zzf() {
        return this.sharedSecretKey;
    }
}
