/*
 * Result of a front-end machine connection test: a success flag plus an error message that is null
 * on success.
 */
package kd.ebg.egf.common.framework.bank.connect;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BankConnectResponse {
    private boolean success;
    private String errMsg;
}
