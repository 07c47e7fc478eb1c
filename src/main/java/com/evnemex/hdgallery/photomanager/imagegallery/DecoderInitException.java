/*
 * Exception for a failed decoder initialisation that keeps the MIME type, whether a secure decoder
 * was needed, optional codec info and a diagnostic name. The shorter constructor builds the
 * message and the diagnostic name from an error code.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class DecoderInitException extends Exception {
    public final String diagnosticInfo;
    public final CodecInfo mediaCodecInfo;
    public final String mimeType;
    public final boolean secureDecoderRequired;

    public DecoderInitException(Format format, CodecFailureException exoPlaybackException, boolean secureDecoderRequired, int errorCode) {
        // The sign goes into the name separately: errorCode -5 ends the name in "neg_5" and 7 ends
        // it in "7". Codec info is left null.
        this("Decoder init failed: [" + errorCode + "], " + format, exoPlaybackException, format.mimeType, secureDecoderRequired, null,
                "com.google.android.exoplayer2.mediacodec.MediaCodecRenderer_" + (errorCode < 0 ? "neg_" : "") + Math.abs(errorCode));
    }

    public DecoderInitException(String message, Throwable cause, String mimeType, boolean secureDecoderRequired, CodecInfo mediaCodecInfo, String diagnosticInfo) {
        super(message, cause);
        this.mimeType = mimeType;
        this.secureDecoderRequired = secureDecoderRequired;
        this.mediaCodecInfo = mediaCodecInfo;
        this.diagnosticInfo = diagnosticInfo;
    }
}
