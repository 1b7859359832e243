/*
 * Distinct EBServiceException subtype so callers can catch it apart; adds nothing to code and
 * message.
 */
package kd.ebg.egf.common.exception;

public class EBDuplicateException extends EBServiceException {

    public EBDuplicateException(String errorCode, String message) {
        super(errorCode, message);
    }
}
