package kd.ebg.aqap.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.ebg.aqap.common.entity.biz.balance.BatchBalanceRequest;
import kd.ebg.aqap.common.entity.biz.detail.DetailRequest;
import kd.ebg.aqap.common.entity.biz.listbank.ListBankRequest;
import kd.ebg.aqap.common.entity.biz.listbank.ListBankResponse;
import kd.ebg.egf.common.exception.EBPreCheckException;

/**
 * The pre-check rules, each through a service call.
 */
class EBServiceHandlerEnhanceTest extends ServiceTestSupport {

    /**
     * Resets the request context and every property these tests set, since both persist across
     * tests on the same thread and JVM.
     */
    @AfterEach
    void clear() {
        RequestContext.get().setApi3rdAppId(null);
        RequestContext.get().setLoginIP(null);
        for (String key : new String[] {"ebg.ip.list", "ebg.ip.whitelist", "ebg.datacenter.check", "ebg.datacenter.list", "ebg.detail.whitelist"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Sets the caller IP on the request context and returns the resulting error text, null when
     * the call passed.
     */
    private String listBank(String loginIP) {
        RequestContext.get().setLoginIP(loginIP);
        return error(sync.listBank(request(new ListBankRequest(), "listBank", null)));
    }

    @Test
    void ipListAppliesToOpenApiRequestsOnly() {
        System.setProperty("ebg.ip.list", "127.0.0.1, 127.0.0.10-20, 127.0.1.*");
        // Without an open API app id the IP list is not applied, so an unlisted address passes.
        assertNull(listBank("127.0.0.2"));

        // An app id marks the call as an open API request, which turns the list on.
        RequestContext.get().setApi3rdAppId("app");
        // Entries may be exact addresses, a last-octet range such as 10-20 (15 is inside) or an
        // octet wildcard.
        assertNull(listBank("127.0.0.1"));
        assertNull(listBank("127.0.0.15"));
        assertNull(listBank("127.0.1.9"));
        assertNull(listBank("127.0.0.2, 127.0.0.1"));
        // 21 lies just past the 10-20 range.
        assertEquals("127.0.0.21 不在白名单中。", listBank("127.0.0.21"));
        assertEquals("127.0.2.1 不在白名单中。", listBank("127.0.2.1"));
        // A wildcard covers only its own octet: 127.0.1.* does not match 127.0.10.1.
        assertEquals("127.0.10.1 不在白名单中。", listBank("127.0.10.1"));

        // With whitelist false the list becomes a blacklist: listed addresses are refused and
        // unlisted ones pass.
        System.setProperty("ebg.ip.whitelist", "false");
        assertEquals("127.0.0.12 在黑名单中。", listBank("127.0.0.12"));
        assertNull(listBank("127.0.0.2"));

        System.setProperty("ebg.ip.whitelist", "true");
        // A leading wildcard matches any first octet, but a last octet of 10 does not match the
        // listed 1.
        System.setProperty("ebg.ip.list", "*.0.3.1");
        assertNull(listBank("127.0.3.1"));
        assertEquals("127.0.3.10 不在白名单中。", listBank("127.0.3.10"));
    }

    @Test
    void datacenterCheckWantsAKnownIdentificationCode() {
        // Once the check is on, only codes in the comma-separated list pass; dc3 is refused with
        // the datacenter message.
        System.setProperty("ebg.datacenter.check", "true");
        System.setProperty("ebg.datacenter.list", "dc1,dc2");
        ListBankRequest request = request(new ListBankRequest(), "listBank", null);
        request.getHeader().setIdentificationCode("dc2");
        assertNull(error(sync.listBank(request)));
        request = request(new ListBankRequest(), "listBank", null);
        request.getHeader().setIdentificationCode("dc3");
        assertEquals("客户认证标识码认证失败，请确保数据中心配置正确，下一代需要配置账套ID。", error(sync.listBank(request)));
    }

    @Test
    void detailWhitelistRefusesOtherAccounts() {
        bankLogin("rule-L1", "1", 1);
        account("rule-A1", "rule-L1", "1");
        // A whitelist not naming the account refuses it before the license check; once the account
        // is listed the call reaches the license refusal.
        System.setProperty("ebg.detail.whitelist", "rule-A0");
        assertEquals("当前账号：rule-A1，不允许查询交易明细。", error(sync.detail(request(new DetailRequest(), "detail", "rule-A1"))));
        System.setProperty("ebg.detail.whitelist", "rule-A0,rule-A1");
        assertEquals("租户[c1]的前置机[rule-L1]没有业务[detail]的有效许可。", error(sync.detail(request(new DetailRequest(), "detail", "rule-A1"))));
    }

    @Test
    void currencyMustBeIso() {
        ListBankRequest request = request(new ListBankRequest(), "listBank", null);
        // A non-ISO currency is refused, and the returned header still holds the caller's
        // currency.
        request.getHeader().setCurrency("XYZ");
        ListBankResponse response = sync.listBank(request);
        assertEquals("XYZ不是银企支持的标准币种。", error(response));
        assertEquals("XYZ", response.getHeader().getCurrency());
    }

    @Test
    void unknownOperationIsRefused() {
        // An unknown operation is thrown as EBPreCheckException instead of being returned in the
        // response.
        EBPreCheckException e = assertThrows(EBPreCheckException.class,
            () -> sync.balance(request(new BatchBalanceRequest(), "noSuchOperation", null)));
        assertEquals("不支持的方法:noSuchOperation。", e.getMessage());
    }

    @Test
    void extDataThatIsNotJsonGivesAPreError() {
        ListBankRequest request = request(new ListBankRequest(), "listBank", null);
        // Malformed extData comes back as a response error with code preException rather than a
        // thrown exception.
        request.getHeader().setExtData("not json");
        assertEquals("preException", sync.listBank(request).getException().getErrorCode());
    }
}
