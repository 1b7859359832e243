/*
 * Unchecked base of the service exceptions, pairing the message with an error code, exposed by
 * getErrorCode, that may be null.
 */
package kd.ebg.egf.common.exception;

import lombok.Getter;

@Getter
public class EBServiceException extends RuntimeException {

    private final String errorCode;

    public EBServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
