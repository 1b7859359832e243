/*
 * Routes each typed request to a handler and returns that handler's result as the matching
 * response type. Every method follows the same path: EBServiceHandlerContainer.getHandlerEnhance
 * picks a handler from the request, handle(request) runs it, and the result is cast to the
 * method's declared response. Only detailAsync changes the request first, by writing an operation
 * name into its header. The class keeps no per-call state, and callers share one instance through
 * getInstance.
 */
package kd.ebg.aqap.mservice;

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
import kd.ebg.aqap.mservice.api.EBAsyncService;
import kd.ebg.aqap.mservice.boot.handler.EBServiceHandlerContainer;

public class EBAsyncServiceImpl implements EBAsyncService {

    /**
     * Created eagerly when the class loads. There are no other fields, so sharing this one object
     * carries no data from one call to the next.
     */
    private static EBAsyncServiceImpl instance = new EBAsyncServiceImpl();

    public static EBAsyncServiceImpl getInstance() {
        return instance;
    }

    @Override
    public DetailResponse detailAsync(DetailRequest request) {
        // The header is stamped before the lookup, so both handler selection and handling can see
        // the name. A request with a null header throws NullPointerException here, before any
        // handler runs.
        request.getHeader().setOperationName("detailAsync");
        // The cast trusts the chosen handler to return a DetailResponse. Any other EBResponse
        // subtype fails with ClassCastException at this line rather than later in the caller.
        return (DetailResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public BalanceStatementResponse balanceStatement(BalanceStatementRequest request) {
        // Unlike detailAsync, this and the remaining methods pass the request unchanged. The
        // handler is selected only from what the caller already put in the request.
        return (BalanceStatementResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public BalanceReconciliationResponse balanceReconciliation(BalanceReconciliationRequest request) {
        return (BalanceReconciliationResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryBalanceReconciliationResponse queryBalanceReconciliation(QueryBalanceReconciliationRequest request) {
        return (QueryBalanceReconciliationResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public PayResponse pay(PayRequest request) {
        // The same lookup-and-cast path as above. Any difference between pay, overseaPay and the
        // query methods comes entirely from the handler the container returns.
        return (PayResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public OverseaPayResponse overseaPay(OverseaPayRequest request) {
        return (OverseaPayResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryPayResponse queryPay(QueryPayRequest request) {
        return (QueryPayResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryOverseaPayResponse queryOverseaPay(QueryOverseaPayRequest request) {
        return (QueryOverseaPayResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public LinkPayResponse linkpay(LinkPayRequest request) {
        return (LinkPayResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryLinkPayResponse queryLinkpay(QueryLinkPayRequest request) {
        // The request is handed on as received. Whatever the handler returns is cast to
        // QueryLinkPayResponse.
        return (QueryLinkPayResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);

    }

    @Override
    public OpenCreditResponse openCredit(OpenCreditRequest request) {
        return (OpenCreditResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryOpenCreditResponse openCreditQuery(QueryOpenCreditRequest request) {
        return (QueryOpenCreditResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public PayResponse mockPayTest(PayRequest payRequest) {
        // Takes the same PayRequest type and follows the same path as pay. Nothing in this method
        // sets it apart, so the request contents alone decide which handler answers.
        return (PayResponse) EBServiceHandlerContainer.getHandlerEnhance(payRequest).handle(payRequest);
    }
}
