/*
 * Value object pairing session data with application info, whose event type is fixed at
 * SESSION_START in both hashCode and toString.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class SessionEvent {
    public final SessionData sessionData;
    public final ApplicationInfo applicationInfo;

    public SessionEvent(SessionData sessionData, ApplicationInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionEvent)) {
            return false;
        }
        SessionEvent sessionEvent = (SessionEvent) other;
        // Both fields are dereferenced without null checks, so equals and hashCode need non-null
        // sessionData and applicationInfo.
        if (!this.sessionData.equals(sessionEvent.sessionData)) {
            return false;
        }
        return this.applicationInfo.equals(sessionEvent.applicationInfo);
    }

    @Override
    public final int hashCode() {
        // Folds in the constant event type first, then sessionData, then applicationInfo: ((E *
        // 31) + S) * 31 + A, where E, S and A are their hash codes.
        return this.applicationInfo.hashCode() + ((this.sessionData.hashCode() + (EventType.SESSION_START.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ')';
    }
}
