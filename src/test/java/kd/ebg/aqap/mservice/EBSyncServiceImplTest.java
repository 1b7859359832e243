/*
 * Tests the synchronous service end to end against database fixtures: calls without an account,
 * front-end machine existence and state, the ping connection test on an open and a closed port,
 * account rules, currency mapping, the JSON string entry points, the customized-operation dispatch
 * and a request lacking its header.
 */
package kd.ebg.aqap.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import kd.bos.db.DB;
import kd.ebg.aqap.bank.standin.StandinBankService;
import kd.ebg.aqap.common.entity.biz.balance.BatchBalanceRequest;
import kd.ebg.aqap.common.entity.biz.balance.BatchBalanceResponse;
import kd.ebg.aqap.common.entity.biz.listbanklogin.ListBankLoginRequest;
import kd.ebg.aqap.common.entity.biz.listbanklogin.ListBankLoginResponse;
import kd.ebg.aqap.common.entity.biz.listlicense.ListLicenseDetailResponse;
import kd.ebg.aqap.common.entity.biz.monitor.MonitorRequest;
import kd.ebg.aqap.common.entity.biz.monitor.MonitorResponse;
import kd.ebg.aqap.common.entity.biz.param.ParamRequest;
import kd.ebg.aqap.common.entity.biz.register.RegisterRequest;
import kd.ebg.aqap.common.entity.biz.register.RegisterResponse;
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;

class EBSyncServiceImplTest extends ServiceTestSupport {

    /**
     * listBankLogin takes the machine id from the header's bankVersion field.
     */
    private ListBankLoginResponse listBankLogin(String bankLoginId) {
        ListBankLoginRequest request = request(new ListBankLoginRequest(), "listBankLogin", null);
        request.getHeader().setBankVersion(bankLoginId);
        return sync.listBankLogin(request);
    }

    @Test
    void nonAccountOperationsAnswerWithTheCallersHeader() {
        bankLogin("sync-L1", "1", 1);
        ListBankLoginRequest request = request(new ListBankLoginRequest(), "listBankLogin", null);
        request.getHeader().setBankVersion("sync-L1");
        ListBankLoginResponse response = sync.listBankLogin(request);
        assertNull(response.getException());
        // The response reuses the request's very header object rather than a copy.
        assertSame(request.getHeader(), response.getHeader());

        RegisterResponse register = sync.register(request(new RegisterRequest(), "register", null));
        assertNull(register.getException());
        // register answers with the test tenant in its header.
        assertEquals(CUSTOM_ID, register.getHeader().getCustomId());
        assertNull(sync.ebgParam(request(new ParamRequest(), "ebgParam", null)).getException());
    }

    @Test
    void frontEndMachineMustExistAndBeEnabled() {
        bankLogin("sync-L2", "0", 1);
        // enable "0" gives the deleted message, while an unknown id gives the not-found message.
        assertEquals("前置机[sync-L2]已被删除。", error(listBankLogin("sync-L2")));
        assertEquals("前置机[sync-L3]不存在。", error(listBankLogin("sync-L3")));
    }

    @Test
    void pingTestsTheFrontEndMachineConnection() throws Exception {
        MonitorRequest request = request(new MonitorRequest(), "ping", null);
        // Port 0 lets the OS pick a free port; keeping the server open inside the try makes the
        // connect succeed.
        try (ServerSocket server = new ServerSocket(0)) {
            bankLogin("ping-open", "1", server.getLocalPort());
            // For ping the machine and bank version come from the extData JSON rather than from an
            // account.
            request.getHeader().setExtData("{\"bankLoginID\":\"ping-open\",\"bankVersionID\":\"standin\"}");
            MonitorResponse response = sync.ping(request);
            assertNull(response.getException());
        }

        int closedPort;
        // Opening and closing a server yields a port that is very likely closed, so the connect is
        // refused.
        try (ServerSocket server = new ServerSocket(0)) {
            closedPort = server.getLocalPort();
        }
        bankLogin("ping-closed", "1", closedPort);
        request = request(new MonitorRequest(), "ping", null);
        request.getHeader().setExtData("{\"bankLoginID\":\"ping-closed\",\"bankVersionID\":\"standin\"}");
        MonitorResponse response = sync.ping(request);
        // A failed connect is returned as a connection exception with code preException and leaves
        // one monitor row for that machine.
        assertTrue(response.getException().isConnectionException());
        assertEquals("preException", response.getException().getErrorCode());
        assertEquals(1, DB.query("SELECT * FROM t_ebg_bank_req_record WHERE bank_login_id = ?", "ping-closed").size());
    }

    @Test
    void accountOperationEndsInTheLicenceRefusal() {
        bankLogin("sync-L4", "1", 1);
        account("sync-A1", "sync-L4", "1");
        // MERGE upserts the RMB to CNY mapping so the test can be rerun; the response still shows
        // RMB, so the caller's currency is what the header carries back.
        DB.update("MERGE INTO t_ebg_mapping_currency KEY (currency) VALUES (?, ?)", "RMB", "CNY");
        BatchBalanceRequest request = request(new BatchBalanceRequest(), "balance", "sync-A1");
        request.getHeader().setCurrency("RMB");
        BatchBalanceResponse response = sync.balance(request);
        assertEquals("租户[c1]的前置机[sync-L4]没有业务[balance]的有效许可。", error(response));
        assertEquals("RMB", response.getHeader().getCurrency());
    }

    @Test
    void accountRules() {
        // Three account failures: an unknown account, an account with enable "0", and an enabled
        // account whose machine has enable "0".
        assertEquals("账号[sync-A9]不存在。", error(sync.balance(request(new BatchBalanceRequest(), "balance", "sync-A9"))));

        account("sync-A2", "sync-L4", "0");
        assertEquals("使用了银企云中未维护的账号:sync-A2。",
            error(sync.balance(request(new BatchBalanceRequest(), "balance", "sync-A2"))));

        bankLogin("sync-L5", "0", 1);
        account("sync-A3", "sync-L5", "1");
        assertTrue(error(sync.balance(request(new BatchBalanceRequest(), "balance", "sync-A3"))).startsWith("账户绑定银行前置机不存在"));
    }

    @Test
    void aqapServiceRunsTheHandlerForTheGivenTenant() {
        // The customId beside data overrides the header's customId "other", as the c1 in the
        // answer shows.
        JSONObject result = JSON.parseObject(sync.aqapService(
            "{\"method\":\"listBank\",\"customId\":\"c1\",\"data\":{\"header\":{\"bizType\":\"listBank\",\"customId\":\"other\"}}}"));
        assertTrue(result.getBooleanValue("success"));
        assertEquals("c1", result.getJSONObject("data").getJSONObject("header").getString("customId"));
        assertNull(result.getJSONObject("data").get("exception"));

        // An unknown method is reported as success false with the message, not thrown.
        result = JSON.parseObject(sync.aqapService("{\"method\":\"nope\",\"customId\":\"c1\",\"data\":{\"header\":{}}}"));
        assertFalse(result.getBooleanValue("success"));
        assertEquals("不支持的方法:nope。", result.getString("message"));
    }

    @Test
    void listLicenseDetailTakesAndGivesJson() {
        // Takes a JSON string and returns one, parsed back here into the response type.
        ListLicenseDetailResponse response = JSON.parseObject(
            sync.listLicenseDetail("{\"header\":{\"bizType\":\"listLicenseDetail\",\"customId\":\"c1\"}}"),
            ListLicenseDetailResponse.class);
        assertEquals("listLicenseDetail", response.getHeader().getBizType());
        assertNull(response.getException());
    }

    @Test
    void customizeReachesThePluginsCustomizedOperation() {
        // A plain EBRequest whose operation is the customized key; the answer stays the base
        // EBResponse class and echoes the key as bizType.
        EBResponse response = sync.customize(request(new EBRequest(), StandinBankService.CUSTOMIZE_KEY, null));
        assertEquals(EBResponse.class, response.getClass());
        assertNull(response.getException());
        assertEquals(StandinBankService.CUSTOMIZE_KEY, response.getHeader().getBizType());
    }

    @Test
    void requestWithoutHeaderIsRefused() {
        // A request with no header is thrown as IllegalArgumentException rather than answered with
        // a response error.
        assertThrows(IllegalArgumentException.class, () -> sync.listBank(new kd.ebg.aqap.common.entity.biz.listbank.ListBankRequest()));
    }
}
