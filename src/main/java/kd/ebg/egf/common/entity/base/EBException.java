/*
 * Error payload carried in EBResponse: message, code, detail text and a flag marking a connection
 * failure.
 */
package kd.ebg.egf.common.entity.base;

import lombok.Data;

@Data
public class EBException {
    private String message;
    private String errorCode;
    private String innerException;
    private boolean connectionException;
    private String params;
    private String errorClass;
    private String correlationID;
    private String time;
}
