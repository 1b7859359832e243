/*
 * Front-end machine row holding the host and TCP port that the connection test dials.
 */
package kd.ebg.egf.common.model.bank.login;

import lombok.Data;

/**
 * 前置机，enable为"0"表示已删除
 */
@Data
public class BankLogin {
    private String id;
    private String customId;
    private String bankVersionId;
    private String enable;
    private String ip;
    private int port;
}
