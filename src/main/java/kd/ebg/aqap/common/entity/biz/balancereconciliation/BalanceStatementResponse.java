/*
 * Response of balanceStatement. Its final body is created with the object and never replaced, and
 * the Body's balanceStatements list stays null until set.
 */
package kd.ebg.aqap.common.entity.biz.balancereconciliation;

import java.util.List;

import kd.ebg.egf.common.framework.bank.info.EBBankResponse;

import lombok.Data;
import lombok.Getter;

public class BalanceStatementResponse extends EBBankResponse {

    @Getter
    private final Body body = new Body();

    @Data
    public static class Body {
        private List<Object> balanceStatements;
    }
}
