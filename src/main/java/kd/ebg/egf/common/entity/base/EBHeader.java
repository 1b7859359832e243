/*
 * Header shared by requests and responses, naming the operation, tenant and account, carrying
 * sequence ids for tracing and the client identity used by the datacenter check.
 */
package kd.ebg.egf.common.entity.base;

import lombok.Data;

@Data
public class EBHeader {
    private String bizType;
    private String subBizType;
    private String operationName;
    private String customId;
    private String accNo;
    /**
     * 前置机ID
     */
    private String bankVersion;
    private String currency;
    private String bizSeqID;
    private String logBizSeqID;
    private String logRequestSeqID;
    private Long requestTime;
    private Long responseTime;
    /**
     * Read as JSON; the tests show that text that is not JSON yields a response error with code
     * preException.
     */
    private String extData;
    private String clientName;
    private String clientVersion;
    private String identificationCode;
}
