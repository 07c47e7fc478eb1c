/*
 * Immutable pair of an installation id (fid) and an auth token with value equality. equals
 * compares both fields through NullChecks.areEqual, and hashCode folds them as fid hash times 31
 * plus token hash, a null field counting as 0, so equal objects hash alike.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class InstallationIdResult {
    public final String authToken;
    public final String fid;

    /**
     * The first argument becomes fid and the second authToken, the reverse of the field
     * declaration order.
     */
    public InstallationIdResult(String str, String str2) {
        this.fid = str;
        this.authToken = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallationIdResult)) {
            return false;
        }
        InstallationIdResult installationIdResult = (InstallationIdResult) obj;
        if (!NullChecks.areEqual(this.fid, installationIdResult.fid) || !NullChecks.areEqual(this.authToken, installationIdResult.authToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.fid;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.authToken;
        // Example: fid null and authToken "a" give 0 * 31 + 97 = 97.
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ")";
    }
}
