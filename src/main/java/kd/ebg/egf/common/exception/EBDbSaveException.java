/*
 * Distinct EBServiceException subtype so callers can catch it apart; adds nothing to code and
 * message.
 */
package kd.ebg.egf.common.exception;

public class EBDbSaveException extends EBServiceException {

    public EBDbSaveException(String errorCode, String message) {
        super(errorCode, message);
    }
}
