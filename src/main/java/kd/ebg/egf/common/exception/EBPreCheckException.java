/*
 * Service exception for failed pre-checks; EBExceiptionUtil creates it with a null error code.
 */
package kd.ebg.egf.common.exception;

public class EBPreCheckException extends EBServiceException {

    public EBPreCheckException(String errorCode, String message) {
        super(errorCode, message);
    }
}
