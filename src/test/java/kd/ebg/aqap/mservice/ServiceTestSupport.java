/*
 * Boots the service once through EBGAppStarter before the first test class that extends this base,
 * guarded by a static flag that all subclasses share. Each test instance gets its own
 * EBSyncServiceImpl and the shared EBAsyncServiceImpl instance. The helpers build request headers
 * and insert bank-login and account rows through DB. They all use the same custom id and bank
 * version 'standin', so the rows match the headers.
 */
package kd.ebg.aqap.mservice;

import org.junit.jupiter.api.BeforeAll;

import kd.bos.db.DB;
import kd.ebg.aqap.mservice.boot.appstarter.EBGAppStarter;
import kd.ebg.egf.common.entity.base.EBHeader;
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;

/**
 * Starts the service once per test run, as the host does, and writes the rows the calls need.
 */
public abstract class ServiceTestSupport {

    static final String CUSTOM_ID = "c1";

    /**
     * Static, so it is shared by every subclass in the JVM; it is read and set only inside the
     * synchronized start.
     */
    private static boolean started;

    final EBSyncServiceImpl sync = new EBSyncServiceImpl();

    final EBAsyncServiceImpl async = EBAsyncServiceImpl.getInstance();

    /**
     * Synchronized on the class so that test classes run in parallel cannot boot the service
     * twice.
     */
    @BeforeAll
    static synchronized void start() {
        if (!started) {
            new EBGAppStarter().start();
            started = true;
        }
    }

    /**
     * Fills the header in place and returns the same request, so a test can build and send it in
     * one expression.
     */
    static <T extends EBRequest> T request(T request, String bizType, String accNo) {
        EBHeader header = new EBHeader();
        header.setBizType(bizType);
        header.setCustomId(CUSTOM_ID);
        header.setAccNo(accNo);
        request.setHeader(header);
        return request;
    }

    /**
     * Gives null when the response carries no exception, otherwise only the exception's message.
     */
    static String error(EBResponse response) {
        return response.getException() == null ? null : response.getException().getMessage();
    }

    static void bankLogin(String id, String enable, int port) {
        DB.update("INSERT INTO t_ebg_bank_login (id, custom_id, bank_version_id, enable, ip, port) VALUES (?, ?, 'standin', ?, '127.0.0.1', ?)",
            id, CUSTOM_ID, enable, port);
    }

    /**
     * Ties the account to a bank login by bankLoginId, under the same custom id and bank version
     * as bankLogin.
     */
    static void account(String accNo, String bankLoginId, String enable) {
        DB.update("INSERT INTO t_ebg_bank_acnt (acc_no, custom_id, bank_version_id, bank_login_id, enable) VALUES (?, ?, 'standin', ?, ?)",
            accNo, CUSTOM_ID, bankLoginId, enable);
    }
}
