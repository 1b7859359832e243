/*
 * Singleton that writes a monitor row for a failed front-end machine connection test, copying the
 * request and routing ids from the given context.
 */
package kd.ebg.egf.common.repository.monitor;

import kd.bos.db.DB;
import kd.ebg.egf.common.context.EBContext;

/**
 * 银行请求的监控记录
 */
public class BankReqRecordRepository {

    private static final BankReqRecordRepository instance = new BankReqRecordRepository();

    public static BankReqRecordRepository getInstance() {
        return instance;
    }

    public void saveLoginConnectTestFail(EBContext context, String errMsg) {
        // Each call inserts a new row; after one failed ping the tests expect exactly one row for
        // that machine.
        DB.update("INSERT INTO t_ebg_bank_req_record (request_seq_id, custom_id, biz_name, bank_version_id, bank_login_id, err_msg) VALUES (?, ?, ?, ?, ?, ?)",
            context.getRequestSeqID(), context.getCustomID(), context.getBizName(), context.getBankVersionID(),
            context.getBankLoginID(), errMsg);
    }
}
