/*
 * Exercises the asynchronous service on fixtures with one enabled and one disabled front-end
 * machine, each bound to an enabled account. Calls that pass the earlier checks end in the license
 * refusal, so matching that exact message shows the request got past routing, account and machine
 * checks.
 */
package kd.ebg.aqap.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.ebg.aqap.common.entity.biz.detail.DetailRequest;
import kd.ebg.aqap.common.entity.biz.detail.DetailResponse;
import kd.ebg.aqap.common.entity.biz.pay.PayRequest;
import kd.ebg.aqap.common.entity.biz.querypay.QueryPayRequest;

class EBAsyncServiceImplTest extends ServiceTestSupport {

    @BeforeAll
    static void rows() {
        bankLogin("async-L1", "1", 1);
        account("async-A1", "async-L1", "1");
        bankLogin("async-L2", "0", 1);
        account("async-A2", "async-L2", "1");
    }

    /**
     * The expected license refusal for tenant c1 on machine async-L1 and the given business type.
     */
    private static String refusal(String bizType) {
        return "租户[c1]的前置机[async-L1]没有业务[" + bizType + "]的有效许可。";
    }

    @Test
    void payAndQueryPayEndInTheLicenceRefusal() {
        assertEquals(refusal("pay"), error(async.pay(request(new PayRequest(), "pay", "async-A1"))));
        assertEquals(refusal("queryPay"), error(async.queryPay(request(new QueryPayRequest(), "queryPay", "async-A1"))));
    }

    @Test
    void payOnADisabledFrontEndMachineGetsThePayMessage() {
        // A disabled machine (enable "0") behind an enabled account fails before the license
        // check, with a message prefix specific to payment.
        assertTrue(error(async.pay(request(new PayRequest(), "pay", "async-A2"))).startsWith("付款账户绑定银行前置机不存在"));
    }

    @Test
    void detailAsyncDispatchesToItsOwnKey() {
        DetailRequest request = request(new DetailRequest(), "detail", "async-A1");
        request.getHeader().setOperationName("detail");
        // This whitelist excludes async-A1, yet the expected answer is the license refusal, so the
        // whitelist does not stop detailAsync.
        System.setProperty("ebg.detail.whitelist", "another");
        try {
            DetailResponse response = async.detailAsync(request);
            // The response header is renamed to detailAsync even though the request said detail,
            // while the license is still checked for detail.
            assertEquals("detailAsync", response.getHeader().getOperationName());
            assertEquals(refusal("detail"), error(response));
        } finally {
            // Clearing in finally keeps the property from leaking into later tests in the same
            // JVM.
            System.clearProperty("ebg.detail.whitelist");
        }
    }
}
