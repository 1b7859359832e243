/*
 * Decides which operations need a front-end machine reachability check and performs that check
 * with a plain TCP connect. A singleton owns one BankLoginRepository; test looks the machine up by
 * id and tenant, then tries to open a socket to its ip and port within three seconds. A missing
 * machine and an I/O failure are both returned as a BankConnectResponse with a localized message
 * rather than thrown, so callers branch on isSuccess.
 */
package kd.ebg.egf.common.framework.bank.connect;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.model.bank.login.BankLogin;
import kd.ebg.egf.common.repository.bank.login.BankLoginRepository;

/**
 * 调用银行前测试前置机的连通性
 */
public class TestBankConnection {

    private static final TestBankConnection instance = new TestBankConnection();

    /**
     * 3000 ms, i.e. three seconds; a machine that neither accepts nor refuses within it counts as
     * failed.
     */
    private static final int CONNECT_TIMEOUT_MS = 3000;

    /**
     * ping与各账号业务需要先测试前置机连接
     */
    private static final Set<String> NEED_PING_BIZ_NAMES = new HashSet<>(Arrays.asList("ping", "balance",
        "batchBalance", "detail", "detailAsync", "balanceStatement", "balanceReconciliation",
        "queryBalanceReconciliation", "pay", "overseaPay", "queryPay", "queryOverseaPay", "linkpay", "queryLinkpay",
        "mockPayTest", "currentAndFixed", "queryCurrentAndFixed", "withdrawFromNAcc", "cancelNotification",
        "buyFinancing", "queryBuyFinancing", "redeemFinancing", "queryRedeemFinancing", "queryFinancing",
        "queryCredit", "queryCreditReceived", "openCredit", "openCreditQuery", "downloadBankFile"));

    private final BankLoginRepository bankLoginRepository = new BankLoginRepository();

    public static TestBankConnection getInstance() {
        return instance;
    }

    public boolean isNeedPing(String bizName) {
        return NEED_PING_BIZ_NAMES.contains(bizName);
    }

    /**
     * Succeeds only when the TCP handshake completes; no data is sent, and try-with-resources
     * closes the socket right after.
     */
    public BankConnectResponse test(String customId, String bankLoginId) {
        BankLogin bankLogin = bankLoginRepository.findById(bankLoginId, customId);
        // The lookup also filters by tenant, so an id belonging to another tenant reads as missing
        // here.
        if (bankLogin == null) {
            return new BankConnectResponse(false, String.format(ResManager.loadKDString("前置机[%s]不存在。", "TestBankConnection_1", "ebg-aqap-mservice", new Object[0]), bankLoginId));
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(bankLogin.getIp(), bankLogin.getPort()), CONNECT_TIMEOUT_MS);
            return new BankConnectResponse(true, null);
        } catch (IOException e) {
            return new BankConnectResponse(false, String.format(ResManager.loadKDString("前置机[%1$s]%2$s:%3$s连接失败：%4$s", "TestBankConnection_2", "ebg-aqap-mservice", new Object[0]),
                bankLoginId, bankLogin.getIp(), bankLogin.getPort(), e.getMessage()));
        }
    }
}
