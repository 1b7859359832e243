/*
 * Base response type: the header plus an exception that stays null on success.
 */
package kd.ebg.egf.common.entity.base;

import lombok.Data;

@Data
public class EBResponse {
    private EBHeader header;
    private EBException exception;
}
