// Stand-in for CraftAR's error: a code and a message.
package com.craftar;

public class CraftARError {
    public enum ErrorCode {
        COLLECTION_BUNDLE_SDK_VERSION_IS_OLD, COLLECTION_BUNDLE_VERSION_IS_OLD, COLLECTION_BUNDLE_UNREADABLE, FRAME_UNREADABLE
    }

    private final ErrorCode code;
    private final String message;

    public CraftARError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
