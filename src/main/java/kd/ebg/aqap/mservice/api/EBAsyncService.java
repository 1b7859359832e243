/*
 * Declares thirteen operations, covering account detail, balance statements and reconciliation,
 * domestic and overseas payment, linked payment and credit opening. Each takes one BankRequest
 * subtype and returns its matching EBBankResponse subtype, with a query method declared beside
 * most submit methods.
 */
package kd.ebg.aqap.mservice.api;

import kd.ebg.aqap.common.entity.biz.balancereconciliation.BalanceReconciliationRequest;
import kd.ebg.aqap.common.entity.biz.balancereconciliation.BalanceReconciliationResponse;
import kd.ebg.aqap.common.entity.biz.balancereconciliation.BalanceStatementRequest;
import kd.ebg.aqap.common.entity.biz.balancereconciliation.BalanceStatementResponse;
import kd.ebg.aqap.common.entity.biz.balancereconciliation.QueryBalanceReconciliationRequest;
import kd.ebg.aqap.common.entity.biz.balancereconciliation.QueryBalanceReconciliationResponse;
import kd.ebg.aqap.common.entity.biz.credit.openCredit.OpenCreditRequest;
import kd.ebg.aqap.common.entity.biz.credit.openCredit.OpenCreditResponse;
import kd.ebg.aqap.common.entity.biz.credit.queryOpenCredit.QueryOpenCreditRequest;
import kd.ebg.aqap.common.entity.biz.credit.queryOpenCredit.QueryOpenCreditResponse;
import kd.ebg.aqap.common.entity.biz.detail.DetailRequest;
import kd.ebg.aqap.common.entity.biz.detail.DetailResponse;
import kd.ebg.aqap.common.entity.biz.linkpay.LinkPayRequest;
import kd.ebg.aqap.common.entity.biz.linkpay.LinkPayResponse;
import kd.ebg.aqap.common.entity.biz.pay.OverseaPayRequest;
import kd.ebg.aqap.common.entity.biz.pay.OverseaPayResponse;
import kd.ebg.aqap.common.entity.biz.pay.PayRequest;
import kd.ebg.aqap.common.entity.biz.pay.PayResponse;
import kd.ebg.aqap.common.entity.biz.querylinkpay.QueryLinkPayRequest;
import kd.ebg.aqap.common.entity.biz.querylinkpay.QueryLinkPayResponse;
import kd.ebg.aqap.common.entity.biz.querypay.QueryOverseaPayRequest;
import kd.ebg.aqap.common.entity.biz.querypay.QueryOverseaPayResponse;
import kd.ebg.aqap.common.entity.biz.querypay.QueryPayRequest;
import kd.ebg.aqap.common.entity.biz.querypay.QueryPayResponse;

public interface EBAsyncService {

    /**
     * Uses the same DetailRequest and DetailResponse as EBSyncService.detail, so one request
     * object fits either path.
     */
    DetailResponse detailAsync(DetailRequest request);

    /**
     * The statements come back in BalanceStatementResponse.getBody().getBalanceStatements(), which
     * is null unless an implementation sets it.
     */
    BalanceStatementResponse balanceStatement(BalanceStatementRequest request);

    /**
     * The status of these reconciliations is updated through
     * EBSyncService.updateBalanceReconciliationStatus, which takes its own request type.
     */
    BalanceReconciliationResponse balanceReconciliation(BalanceReconciliationRequest request);

    QueryBalanceReconciliationResponse queryBalanceReconciliation(QueryBalanceReconciliationRequest request);

    PayResponse pay(PayRequest request);

    OverseaPayResponse overseaPay(OverseaPayRequest request);

    /**
     * queryPay and queryOverseaPay take types from the querypay package, while pay and overseaPay
     * take theirs from the pay package.
     */
    QueryPayResponse queryPay(QueryPayRequest request);

    QueryOverseaPayResponse queryOverseaPay(QueryOverseaPayRequest request);

    LinkPayResponse linkpay(LinkPayRequest request);

    QueryLinkPayResponse queryLinkpay(QueryLinkPayRequest request);

    OpenCreditResponse openCredit(OpenCreditRequest request);

    /**
     * The name puts Query last, but the types follow QueryOpenCredit, from a package separate from
     * openCredit's.
     */
    QueryOpenCreditResponse openCreditQuery(QueryOpenCreditRequest request);

    /**
     * Shares PayRequest and PayResponse with pay, so a request built for pay can be passed here
     * unchanged.
     */
    PayResponse mockPayTest(PayRequest payRequest);
}
