/*
 * Wraps one bank-enterprise service method so that each incoming call passes shared admission
 * checks, gets a per-call EBContext and logging MDC, runs the method and comes back as a response
 * object. handle(String, String) parses the JSON body and fills the log sequence fields.
 * handle(REQ) then applies a global and a per-tenant rate limit, resolves the bank version from
 * the front-end machine or the account, and builds and publishes the context. After that it runs
 * the IP list, identification code, detail whitelist, currency, account, front-end machine and
 * license checks in that order, and a failing check returns a pre-error response from
 * getPreErrorResponse. Failures inside the service call are mapped to pre or service errors by
 * exception type, the static rate limiters are shared by every handler instance, and the finally
 * block closes the transaction handle, logs elapsed time and clears the EBContext.
 */
package kd.ebg.aqap.mservice.boot.handler;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.RateLimiter;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.entity.biz.balancereconciliation.BalanceStatementResponse;
import kd.ebg.aqap.common.framework.properties.SystemPropertyConfig;
import kd.ebg.aqap.common.framework.utils.CurrencyUtils;
import kd.ebg.aqap.common.model.testnet.PingException;
import kd.ebg.aqap.common.utils.ReflectUtil;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.mservice.boot.handler.filter.IdentificationCodeHandler;
import kd.ebg.aqap.mservice.lang.MultiLang;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.entity.base.EBException;
import kd.ebg.egf.common.entity.base.EBHeader;
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.exception.EBDbSaveException;
import kd.ebg.egf.common.exception.EBDuplicateException;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBExceptionEnum;
import kd.ebg.egf.common.exception.EBPreCheckException;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.connect.BankConnectResponse;
import kd.ebg.egf.common.framework.bank.connect.TestBankConnection;
import kd.ebg.egf.common.framework.biz.BizTypeEnum;
import kd.ebg.egf.common.framework.biz.EBServiceMethod;
import kd.ebg.egf.common.license.EbgLicenseUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.log.MDCUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLogin;
import kd.ebg.egf.common.repository.acnt.BankAcntRepository;
import kd.ebg.egf.common.repository.bank.login.BankLoginRepository;
import kd.ebg.egf.common.repository.currency.MappingCurrencyRepository;
import kd.ebg.egf.common.repository.monitor.BankReqRecordRepository;
import kd.ebg.egf.common.utils.JsonUtil;
import kd.ebg.egf.common.utils.collect.CollectionUtil;
import kd.ebg.egf.common.utils.string.StrUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

import net.sf.json.JSONObject;

import org.slf4j.MDC;

/**
 * One instance binds a method name to its EBServiceMethod and to the request and response classes
 * used to parse input and to build error responses reflectively.
 */
public class EBServiceHandlerEnhance<REQ extends EBRequest, RSP extends EBResponse> {

    private static final EBGLogger log = EBGLogger.getInstance().getLogger(EBServiceHandlerEnhance.class);
    /**
     * Keys written into the SLF4J MDC; handle resets each to an empty string at entry and fills
     * them once the context is built, so log lines from this thread carry the current call's
     * identifiers.
     */
    private static final String REQUEST_SEQ_ID_KEY = "requestSeqID";
    private static final String BIZ_NAME_KEY = "bizName";
    private static final String BIZ_SEQ_KEY = "bizSeqID";
    private static final String CUSTOMER_ID = "customerID";
    private static final String BANK_VERSION_ID = "bankVersionID";
    private static final String TYPE = "type";
    /**
     * Looked up from the Spring context at the start of every handle(REQ) call, not in the
     * constructor; checkBankLogin reads bankLoginRepository and is only called from handle, after
     * it has been set.
     */
    private BankAcntRepository bankAcntRepository;
    private BankLoginRepository bankLoginRepository;
    /**
     * Biz types for which the account lookup by number is skipped once a front-end machine has
     * supplied a bank version; a request of one of these types with no front-end machine still has
     * its account looked up.
     */
    private static final List<String> NOT_CHECK_ACCNO_BIZTYPE_LIST = Arrays
        .asList("listBankLogin", "syncAccount", "register", "apply", "cert");
    /**
     * 限流
     */
    private static final RateLimiter globalRateLimiter = RateLimiter.create(200d);
    /**
     * 尝试获取令牌等待的时间
     */
    private static final long maxWaitTime = 30L;

    /**
     * 全局限流的触发次数
     */
    private static final AtomicInteger rateLimiterRejectCount = new AtomicInteger(0);
    /**
     * Per-tenant limiters keyed by customId and created lazily by createForCustom; handle reads
     * the map without locking and only falls back to the synchronized creator on a miss.
     */
    private static final ConcurrentHashMap<String, RateLimiter> customRateLimiter = new ConcurrentHashMap<>();

    /**
     * requestClass is the target of JSON deserialization in handle(String, String); responseClass
     * is instantiated through ReflectUtil for every error response.
     */
    private final Class<REQ> requestClass;
    private final Class<RSP> responseClass;
    private final String method;
    private final EBServiceMethod<REQ, RSP> serviceMethod;

    public EBServiceHandlerEnhance(String method, EBServiceMethod<REQ, RSP> serviceMethod, Class<REQ> requestClass,
        Class<RSP> responseClass) {
        // Each check throws IllegalArgumentException with a localized empty-value tip, so a
        // handler cannot be built without a method name, a service method or both entity classes.
        Preconditions.checkArgument(StrUtil.isNotBlank(method), MultiLang.getEmptyCheckTip("method"));
        Preconditions.checkArgument(Objects.nonNull(serviceMethod), MultiLang.getEmptyCheckTip("serviceMethod"));
        Preconditions.checkArgument(Objects.nonNull(requestClass), MultiLang.getEmptyCheckTip("request entity class"));
        Preconditions.checkArgument(Objects.nonNull(responseClass), MultiLang.getEmptyCheckTip("reponse entity class"));
        this.method = method;
        this.serviceMethod = serviceMethod;
        this.requestClass = requestClass;
        this.responseClass = responseClass;
    }

    /**
     * The tenant id comes from the caller, not the payload, and the log business sequence is
     * always replaced by a new Sequence.gen18Sequence value, overwriting anything the JSON
     * carried. The log request sequence becomes the request time as text, so a requestTime of
     * 12345 gives "12345". Both fields are therefore non-empty when handle(REQ) checks them, and
     * its fallbacks do not fire.
     */
    public RSP handle(final String data, final String customId) {
        REQ req = JsonUtil.json2Obj(data, requestClass);
        // The parsed body must carry a header; the customId set here is the one used later for
        // tenant lookups and per-tenant rate limiting.
        req.getHeader().setCustomId(customId);

        req.getHeader().setLogBizSeqID(Sequence.gen18Sequence());
        req.getHeader().setLogRequestSeqID(String.valueOf(req.getHeader().getRequestTime()));

        return handle(req);
    }

    /**
     * Passes a null error code, which the three-argument form replaces with "preException".
     */
    private RSP getPreErrorResponse(final REQ request, String errorMsg) {
        return getPreErrorResponse(request, null, errorMsg);
    }

    /**
     * The response reuses the request's header object, so a later header change such as restoring
     * the currency shows in both. The error code defaults to "preException" when null or empty,
     * while innerException is always "preException". connectionException follows the current
     * EBContext process flag, which is how a failed bank connection test, flagged with
     * CONNECTION_EXCEPTION before it throws, ends up marked as a connection error.
     */
    private RSP getPreErrorResponse(final REQ request, String errorCode, String errorMsg) {
        RSP response = ReflectUtil.newInstance(responseClass);
        response.setHeader(request.getHeader());

        EBHeader header = response.getHeader();
        if (Objects.nonNull(header)) {
            header.setResponseTime(System.currentTimeMillis());
        }
        EBException ebException = new EBException();
        ebException.setMessage(errorMsg);
        if (StringUtils.isEmpty(errorCode)) {
            ebException.setErrorCode("preException");
        } else {
            ebException.setErrorCode(errorCode);
        }
        ebException.setInnerException("preException");
        response.setException(ebException);
        if (EBContext.getContext() != null) {
            int state = EBContext.getContext().getProcessFlag();
            ebException.setConnectionException(EBExceptionEnum.isConnectionException(state));
        }
        return response;
    }

    /**
     * Builds the response for an unexpected failure of the service call: the stack trace goes into
     * params and both codes start as "serviceException". EBDuplicateException switches the error
     * code to "preException", EBDbSaveException keeps "serviceException", and each takes its own
     * error code as innerException.
     */
    private RSP getBizErrorResponse(final REQ request, Throwable throwable) {
        RSP response = ReflectUtil.newInstance(responseClass);
        response.setHeader(request.getHeader());

        EBHeader header = response.getHeader();
        if (Objects.nonNull(header)) {
            header.setResponseTime(System.currentTimeMillis());
        }
        EBException ebException = new EBException();
        ebException.setParams(EBExceiptionUtil.stackTrace(throwable.getStackTrace()));
        ebException.setErrorCode("serviceException");

        ebException.setInnerException("serviceException");

        // For other throwables, when the cause has a message that the outer message does not
        // contain, the cause's message is appended with no separator, so "send failed" with cause
        // "timeout" becomes "send failedtimeout".
        String errorMsg = throwable == null ? null : throwable.getMessage();
        if (throwable instanceof EBDuplicateException) {
            errorMsg = throwable.getMessage();
            ebException.setErrorCode("preException");
            ebException.setInnerException(((EBDuplicateException)throwable).getErrorCode());
        } else if (throwable instanceof EBDbSaveException) {
            errorMsg = throwable.getMessage();
            ebException.setErrorCode("serviceException");
            ebException.setInnerException(((EBDbSaveException)throwable).getErrorCode());
        } else if (throwable != null && throwable.getCause() != null && throwable.getCause().getMessage() != null
            && throwable.getMessage() != null && !throwable.getMessage()
            .contains(throwable.getCause().getMessage())) {
            // 消息中未包含异常原因时，追加异常原因。
            errorMsg += (Objects.isNull(throwable.getCause()) ? "" : throwable.getCause().getMessage());
        }
        // A message stored on the context by earlier processing takes precedence over the one
        // derived from the throwable.
        if (StringUtils.isNotEmpty(EBContext.getContext().getExceptionMsg())) {
            ebException.setMessage(EBContext.getContext().getExceptionMsg());
        } else {
            ebException.setMessage(errorMsg);
        }
        // The trace id of the current RequestContext becomes the correlation id, and the time is
        // epoch milliseconds as text.
        ebException.setCorrelationID(RequestContext.get().getTraceId());
        ebException.setTime(String.valueOf(System.currentTimeMillis()));

        response.setException(ebException);

        if (EBContext.getContext() != null) {
            int state = EBContext.getContext().getProcessFlag();
            ebException.setConnectionException(EBExceptionEnum.isConnectionException(state));
        }
        return response;
    }

    /**
     * The re-check under the class lock keeps two callers, through any handler, from creating two
     * limiters for the same tenant.
     */
    private static synchronized RateLimiter createForCustom(String customId) {
        RateLimiter rateLimiter = customRateLimiter.get(customId);
        if (Objects.isNull(rateLimiter)) {
            rateLimiter = RateLimiter.create(100d); // 每个租户单独的限流器
            // Each tenant's limiter allows 100 permits per second, and nothing in this class
            // removes an entry, so a tenant keeps the same limiter for the life of the process.
            customRateLimiter.put(customId, rateLimiter);
        }
        return rateLimiter;
    }

    /**
     * Runs the full pipeline for a parsed request and returns either the service's response or an
     * error response. Failures from lookups and checks before the service call reach the outer
     * catch and become a pre-error response with an empty error code, which getPreErrorResponse
     * turns into "preException".
     */
    public RSP handle(final REQ request) {

        bankAcntRepository = SpringContextUtil.getBean(BankAcntRepository.class);
        bankLoginRepository = SpringContextUtil.getBean(BankLoginRepository.class);

        RSP response;
        long currentMS = System.currentTimeMillis();
        // Clearing the keys first stops identifiers left on this thread by an earlier call from
        // appearing in log lines written before the new context is built.
        MDC.put(REQUEST_SEQ_ID_KEY, "");
        MDC.put(BIZ_SEQ_KEY, "");
        MDC.put(CUSTOMER_ID, "");
        MDC.put(BIZ_NAME_KEY, "");
        MDC.put(BANK_VERSION_ID, "");
        MDC.put(TYPE, "");

        // The handle is closed in finally on every exit path and is marked for rollback only when
        // the outer catch runs.
        TXHandle txHandle = TX.notSupported();
        try {
            //全局限流
            boolean tryAcquire = globalRateLimiter.tryAcquire(maxWaitTime, TimeUnit.SECONDS);
            // The global limiter allows 200 permits per second across all handlers and tenants; a
            // caller waits up to 30 seconds for a permit before being rejected and counted in
            // rateLimiterRejectCount.
            if (!tryAcquire) {
                log.info("触发全局限流");
                rateLimiterRejectCount.incrementAndGet();
                return getPreErrorResponse(request, MultiLang.getLimitTip());
            }

            EBHeader header = request.getHeader();
            String accountNo = header.getAccNo();
            String customId = header.getCustomId();
            String bankVersion = "";

            //前置机不为空时，查询前置机对应的银行版本号，前置机不存在或已删除则返回错误信息
            String bankLogin = header.getBankVersion();
            // The header's bankVersion value is used as a front-end machine id. It must exist for
            // the tenant and must not have enable "0", and that machine's bank version id then
            // becomes the request's version.
            if (!StringUtils.isEmpty(bankLogin)) {
                BankLogin bankLoginInfo = bankLoginRepository.findById(bankLogin, customId);
                if (bankLoginInfo == null) {
                    return getPreErrorResponse(request,
                        String.format(ResManager.loadKDString("前置机[%s]不存在。", "EBServiceHandlerEnhance_11", "ebg-aqap-mservice", new Object[0]), bankLogin));
                }
                if (bankLoginInfo.getEnable().equals("0")) {
                    return getPreErrorResponse(request,
                        String.format(ResManager.loadKDString("前置机[%s]已被删除。", "EBServiceHandlerEnhance_19", "ebg-aqap-mservice", new Object[0]), bankLogin));
                }

                bankVersion = bankLoginInfo.getBankVersionId();
            }

            // The account is looked up only when accountNo is non-null and either no version was
            // resolved or the biz type is not in NOT_CHECK_ACCNO_BIZTYPE_LIST. If found, the
            // account's version is taken only when no front-end machine gave one, so the version
            // stays paired with the header's bank login.
            BankAcnt bankAcnt = null;
            //未得到银行版本号，或业务类型需要校验账号时，按账号查询
            if ((StringUtils.isEmpty(bankVersion)
                || !NOT_CHECK_ACCNO_BIZTYPE_LIST.contains(header.getBizType())) && accountNo != null) {
                // The lookup passes the tenant id, so the same account number registered under
                // another customId is reported as missing.
                bankAcnt = bankAcntRepository.findByAccNoAndCustomID(accountNo, customId);
                if (bankAcnt == null) {
                    return getPreErrorResponse(request,
                        String.format(ResManager.loadKDString("账号[%s]不存在。", "EBServiceHandlerEnhance_12", "ebg-aqap-mservice", new Object[0]), accountNo));
                }
                if (StringUtils.isEmpty(bankVersion)) {
                    bankVersion = bankAcnt.getBankVersionId();
                }
            }
            //--------------------------多租户隔离限流--------------------------
            RateLimiter rateLimiter = customRateLimiter.get(customId);
            if (Objects.isNull(rateLimiter)) {
                rateLimiter = createForCustom(customId);
            }
            // Each tenant has its own budget with the same 30 second wait, so one busy tenant
            // cannot use up another's permits, although every call has already drawn from the
            // global limiter.
            boolean singleLimit = rateLimiter.tryAcquire(maxWaitTime, TimeUnit.SECONDS);
            if (!singleLimit) {
                log.info("租户:{} 触发限流", customId);
                return getPreErrorResponse(request, MultiLang.getSingleLimitTip());
            }
            //--------------------------多租户隔离限流--------------------------
            // 日志业务流水号为空时重新生成
            String logBizSeqID = request.getHeader().getLogBizSeqID();
            // Only requests passed straight to handle(REQ) without this field get a fresh sequence
            // here; that value reaches the context but is not written back to the header.
            if (StringUtils.isEmpty(logBizSeqID)) {
                logBizSeqID = Sequence.gen18Sequence();
            }
            // 日志请求流水号为空时取请求时间
            if (StringUtils.isEmpty(header.getLogRequestSeqID())) {
                header.setLogRequestSeqID(String.valueOf(header.getRequestTime()));
            }

            String extData = request.getHeader().getExtData();
            String loggerBatchNo;
            String loggerDetailNo;
            String loggerBankNo;
            // extData is parsed as a JSON object, and any of the three keys it lacks leaves that
            // number null without falling back. Without extData the three numbers are equal, taken
            // from bizSeqID or, when that is empty, from a new sequence.
            if (extData != null) {
                JSONObject object = JSONObject.fromObject(extData);
                loggerBatchNo = (String)object.get("loggerBatchNo");
                loggerDetailNo = (String)object.get("loggerDetailNo");
                loggerBankNo = (String)object.get("loggerBankNo");
            } else {
                String defaultNo = request.getHeader().getBizSeqID();
                if (StringUtils.isEmpty(defaultNo)) {
                    defaultNo = Sequence.gen18Sequence();
                }
                loggerBatchNo = defaultNo;
                loggerDetailNo = defaultNo;
                loggerBankNo = defaultNo;
            }
            // The context's bizSeqID and requestSeqID are always freshly generated here and are
            // independent of the header's bizSeqID, while logBizSeqID keeps the header's value.
            EBContext context = EBContext.builder()
                .createTime(System.currentTimeMillis())
                .customID(customId)
                .logRequestSeqID(header.getLogRequestSeqID())
                .bizName(header.getBizType())
                .subBizName(header.getSubBizType())
                .bankVersionID(bankVersion)
                .logBizSeqID(logBizSeqID)
                .bizSeqID(Sequence.gen18Sequence())
                .requestSeqID(Sequence.genSequence())
                .loggerBatchNo(loggerBatchNo)
                .loggerDetailNo(loggerDetailNo)
                .loggerBankNo(loggerBankNo)
                .build();
            // A found account overrides the builder's bank version with its own and supplies the
            // bank login id, even when a front-end machine gave a version earlier.
            if (bankAcnt != null) {
                context.setBankAcnt(bankAcnt);
                context.setBankVersionID(bankAcnt.getBankVersionId());
                context.setBankLoginID(bankAcnt.getBankLoginId());
            }

            // Bank-specific MDC entries are cleared before the context's values are loaded, and
            // the explicit puts that follow refill the keys this method reset at entry.
            MDCUtil.clearBankMDC();
            MDCUtil.initMDC(context);
            // 动态设置输出流MDC,用于处理业务流程的输出
            MDC.put("bussiness_type", "bussiness_process");

            // 在MDC中赋值
            MDC.put(REQUEST_SEQ_ID_KEY, context.getRequestSeqID());
            MDC.put(BIZ_SEQ_KEY, context.getBizSeqID());
            MDC.put(CUSTOMER_ID, context.getCustomID());
            MDC.put(BIZ_NAME_KEY, context.getBizName());
            MDC.put(BANK_VERSION_ID, context.getBankVersionID());
            MDC.put("clientName", header.getClientName());

            // Only the listed biz types, compared ignoring case, get the indexed
            // start-of-processing log line; other types are processed the same way without it.
            if ("batchBalance".equalsIgnoreCase(header.getBizType())
                || "balance".equalsIgnoreCase(header.getBizType())
                || "balanceStatement".equalsIgnoreCase(header.getBizType())
                || "balanceReconciliation".equalsIgnoreCase(header.getBizType())
                || "queryBalanceReconciliation".equalsIgnoreCase(header.getBizType())
                || "updateBalanceReconciliationStatus".equalsIgnoreCase(header.getBizType())
                || "detail".equalsIgnoreCase(header.getBizType())
                || "listBankLogin".equalsIgnoreCase(header.getBizType())
                || "ping".equalsIgnoreCase(header.getBizType())
                || "listBank".equalsIgnoreCase(header.getBizType())
                || "pay".equalsIgnoreCase(header.getBizType())
                || "syncAccount".equalsIgnoreCase(header.getBizType())
                || "overseaPay".equalsIgnoreCase(header.getBizType())
                || "linkpay".equalsIgnoreCase(header.getBizType())
                || "queryLinkpay".equalsIgnoreCase(header.getBizType())
                || "queryPay".equalsIgnoreCase(header.getBizType())
                || "queryOverseaPay".equalsIgnoreCase(header.getBizType())
                || "syncMappedAcct".equalsIgnoreCase(header.getBizType())
                || "queryCredit".equalsIgnoreCase(header.getBizType())
                || "queryCreditReceived".equalsIgnoreCase(header.getBizType())
                || "openCredit".equalsIgnoreCase(header.getBizType())
                || "openCreditQuery".equalsIgnoreCase(header.getBizType())
                || "register".equalsIgnoreCase(header.getBizType())
                || "apply".equalsIgnoreCase(header.getBizType())
                || "queryApply".equalsIgnoreCase(header.getBizType())
                || "cancelApply".equalsIgnoreCase(header.getBizType())
                || "cert".equalsIgnoreCase(header.getBizType())
                || "downloadBankFile".equalsIgnoreCase(header.getBizType())
                || "updatePayStatus".equalsIgnoreCase(header.getBizType())
                || "currentAndFixed".equalsIgnoreCase(header.getBizType())
                || "queryCurrentAndFixed".equalsIgnoreCase(header.getBizType())
                || "updateCurAndFixedStatus".equalsIgnoreCase(header.getBizType())
                || "withdrawFromNAcc".equalsIgnoreCase(header.getBizType())
                || "cancelNotification".equalsIgnoreCase(header.getBizType())
                || "queryFinancing".equalsIgnoreCase(header.getBizType())
                || "buyFinancing".equalsIgnoreCase(header.getBizType())
                || "queryBuyFinancing".equalsIgnoreCase(header.getBizType())
                || "redeemFinancing".equalsIgnoreCase(header.getBizType())
                || "queryRedeemFinancing".equalsIgnoreCase(header.getBizType())
                || "updateFinancingStatus".equalsIgnoreCase(header.getBizType()))
                log.infoIndex("开始进行业务处理,{}", header.getBizType());

            // For a ping with extData, the target login and version come from its bankLoginID and
            // bankVersionID fields and replace both the local values and the context's. The later
            // account check and connection test then use them, and a missing field yields null.
            if ("ping".equalsIgnoreCase(header.getBizType())
                && !StringUtils.isEmpty(header.getExtData())) {
                com.alibaba.fastjson.JSONObject obj = JSON.parseObject(header.getExtData());
                bankVersion = obj.getString("bankVersionID");
                bankLogin    = obj.getString("bankLoginID");
                context.setBankLoginID(bankLogin);
                context.setBankVersionID(bankVersion);
            }

            // Publishing the context here lets the remaining checks, getPreErrorResponse and the
            // service method read it through EBContext.getContext(); the finally block removes it
            // again.
            EBContext.setContext(context);
            //检查IP黑白名单
            String ipErrorMessage = this.checkIp();
            // checkIp returns an empty string when the request passes, so only a non-empty message
            // rejects it.
            if (StringUtils.isNotEmpty(ipErrorMessage)) {
                return getPreErrorResponse(request, ipErrorMessage);
            }
            // 数据中心认证中心校验
            if (SystemPropertyConfig.isDatacenterCheckOpen()) {
                String identificationCode = header.getIdentificationCode();
                IdentificationCodeHandler identificationCodeHandler = IdentificationCodeHandler.build();
                if (!identificationCodeHandler
                    .handleIdentificationCode(customId, header.getClientName(), header.getClientVersion(),
                        identificationCode)) {
                    return getPreErrorResponse(request,
                        ResManager.loadKDString("客户认证标识码认证失败，请确保数据中心配置正确，下一代需要配置账套ID。", "EBServiceHandlerEnhance_3", "ebg-aqap-mservice", new Object[0]));
                }
            }
            //进行查询明细白名单控制
            if ("detail".equalsIgnoreCase(method)) {
                // The whitelist applies when the handler's method name is "detail", not the header
                // biz type; checkQueryDetail lets everything through when no list is configured.
                boolean queryDetail = checkQueryDetail(accountNo);
                //当前账号不允许查询交易明细
                if (!queryDetail) {
                    return getPreErrorResponse(request, String.format(ResManager.loadKDString("当前账号：%s，不允许查询交易明细。", "EBServiceHandlerEnhance_13", "ebg-aqap-mservice", new Object[0]), accountNo));
                }
            }
            log.info("调用 {} 业务接口", method);

            // The client's original currency is kept so that every response, success or error, can
            // be given it back after the header currency is replaced by the ISO mapping.
            String headerCurrency = request.getHeader().getCurrency();
            boolean needCheckCurrency = headerCurrency != null;

            String mappingCurrency = MappingCurrencyRepository.getInstance()
                .getISOMappingCurrency(headerCurrency);

            request.getHeader().setCurrency(mappingCurrency);
            // Ping methods and requests without a currency skip validation; a rejected code is
            // reported in its mapped form.
            if (!method.contains("ping") && needCheckCurrency) {
                try {
                    CurrencyUtils.checkIsoCurrency(mappingCurrency);
                } catch (Throwable e) {
                    RSP preErrorResponse = getPreErrorResponse(request,
                        String.format(ResManager.loadKDString("%s不是银企支持的标准币种。", "EBServiceHandlerEnhance_14", "ebg-aqap-mservice", new Object[0]), mappingCurrency));
                    // The error response shares the request header, whose currency now holds the
                    // mapped code, so it is set back to the client's value.
                    preErrorResponse.getHeader().setCurrency(headerCurrency);
                    return preErrorResponse;
                }
            }


            // Runs only for service methods that ask for the account check. This lookup searches
            // enabled accounts by number without the tenant id, and a found account replaces the
            // one set on the context earlier.
            if (this.serviceMethod.needCheckAccNo()) {
                String accNo = header.getAccNo();
                BankAcnt acnt = this.bankAcntRepository.findEnableByAccNo(accNo);
                if (null == acnt) {
                    RSP preErrorResponse = getPreErrorResponse(request, String.format(ResManager.loadKDString("使用了银企云中未维护的账号:%s。", "EBServiceHandlerEnhance_15", "ebg-aqap-mservice", new Object[0]), accNo));
                    preErrorResponse.getHeader().setCurrency(headerCurrency);
                    return preErrorResponse;
                } else {
                    // 相关字段赋值到context中,后面相关业务流程都有用到
                    context.setBankAcnt(acnt);
                    // A front-end machine from the header or from ping extData takes priority over
                    // the account's own login and version.
                    if (StringUtils.isEmpty(bankLogin)) {
                        context.setBankLoginID(acnt.getBankLoginId());
                        context.setBankVersionID(acnt.getBankVersionId());
                    } else {
                        context.setBankLoginID(bankLogin);
                        context.setBankVersionID(bankVersion);
                    }
                    // The resulting login must exist for the tenant and not be disabled. pay and
                    // queryPay, matched case-sensitively here, get a message that names the paying
                    // account.
                    if (!checkBankLogin(context.getBankLoginID(), customId)) {
                        String msg = ResManager.loadKDString("账户绑定银行前置机不存在，请在【查询与支付】-【银企连接通道】检查账户绑定的前置机是否已经被删除。", "EBServiceHandlerEnhance_20", "ebg-aqap-mservice", new Object[0]);
                        if ("pay".equals(request.getHeader().getBizType())  ||
                            "queryPay".equals(request.getHeader().getBizType())) {
                            msg = ResManager.loadKDString("付款账户绑定银行前置机不存在，请在【查询与支付】-【银企连接通道】检查账户绑定的前置机是否已经被删除。", "EBServiceHandlerEnhance_21", "ebg-aqap-mservice", new Object[0]);
                        }
                        RSP preErrorResponse = getPreErrorResponse(request, msg);
                        preErrorResponse.getHeader().setCurrency(headerCurrency);
                        return preErrorResponse;
                    }

                    // License validity is checked per tenant, biz type and bank login, and a
                    // non-blank message means the call is refused.
                    String errorMessage = EbgLicenseUtil.checkLicenseValid(customId, header.getBizType(), context.getBankLoginID());
                    if (StrUtil.isNotBlank(errorMessage)) {
                        // 许可校验不通过
                        RSP preErrorResponse = getPreErrorResponse(request, errorMessage);
                        preErrorResponse.getHeader().setCurrency(headerCurrency);
                        return preErrorResponse;
                    }
                }
            }
            try {
                MDC.put("clientName", request.getHeader().getClientName());
                // Requests whose operation name is the mock pay test skip the connection test
                // entirely.
                if (!BizTypeEnum.MOCK_PAY_TEST.getName().equalsIgnoreCase(request.getHeader().getOperationName())) {
                    // ConnectionPing
                    TestBankConnection testBankConnection = TestBankConnection.getInstance();
                    // TestBankConnection decides per biz name whether to test first; the test
                    // targets the context's tenant and bank login.
                    if (testBankConnection.isNeedPing(context.getBizName())) {
                        BankConnectResponse bankConnectResponse = testBankConnection
                            .test(context.getCustomID(), context.getBankLoginID());
                        // Setting CONNECTION_EXCEPTION on the context before throwing is what
                        // makes the EBPreCheckException catch below produce a response with
                        // connectionException set.
                        if (!bankConnectResponse.isSuccess()) {
                            /*
                             * 建立一条失败的监控记录
                             */
                            BankReqRecordRepository.getInstance()
                                .saveLoginConnectTestFail(context, bankConnectResponse.getErrMsg());
                            /*
                             * 抛一个异常，让错误处理的地方直接进行异常处理
                             */
                            EBContext.getContext().setProcessFlag(EBExceptionEnum.CONNECTION_EXCEPTION.getId());
                            throw EBExceiptionUtil.preCheckException(bankConnectResponse.getErrMsg());
                        }
                    }
                }
                // 将请求报文中的币种翻译成银行币种
                serviceMethod.mappingCurrency(request);

                // The service receives the request with its currency already translated and the
                // published context. Its response then gets the request's header object, the
                // response time and the client's original currency before the response-side
                // mapping runs.
                response = serviceMethod.executeClientRequest(request, context);
                response.setHeader(header);
                header.setResponseTime(System.currentTimeMillis());
                response.getHeader().setCurrency(headerCurrency);

                serviceMethod.mappingCurrency(response);

                // For balance statement responses holding at least one statement, the license is
                // checked again with the extra flag true. Failing that check discards the
                // service's result and returns a pre-error response instead.
                if (response instanceof BalanceStatementResponse) {
                    BalanceStatementResponse balanceStatementResponse = (BalanceStatementResponse)response;

                    if (CollectionUtil.isNotEmpty(balanceStatementResponse.getBody().getBalanceStatements())) {
                        // 许可校验
                        String errorMessage = EbgLicenseUtil.checkLicenseValid(customId, header.getBizType(), context.getBankLoginID(), true);
                        if (StrUtil.isNotBlank(errorMessage)){
                            return getPreErrorResponse(request, errorMessage);
                        }
                    }
                }
            } catch (EBPreCheckException preCheckException) {
                // These three catches turn expected rejection types into pre-error responses that
                // keep the exception's own error code (none for IllegalArgumentException) and its
                // stack trace, and restore the client's currency when one was given.
                log.error("前置检查异常:", preCheckException);
                RSP errorResponse = getPreErrorResponse(request, preCheckException.getErrorCode(), preCheckException.getMessage());
                errorResponse.getException().setParams(EBExceiptionUtil.stackTrace(preCheckException.getStackTrace()));
                if (!StringUtils.isEmpty(headerCurrency)) {
                    errorResponse.getHeader().setCurrency(headerCurrency);
                }
                return errorResponse;
            } catch (IllegalArgumentException illegalArgumentException) {
                log.error("前置检查异常:", illegalArgumentException);
                RSP errorResponse = getPreErrorResponse(request, null, illegalArgumentException.getMessage());
                errorResponse.getException().setParams(EBExceiptionUtil.stackTrace(illegalArgumentException.getStackTrace()));
                if (!StringUtils.isEmpty(headerCurrency)) {
                    errorResponse.getHeader().setCurrency(headerCurrency);
                }
                return errorResponse;
            } catch (EBDuplicateException duplicateException) {
                log.error("前置检查异常:", duplicateException);
                RSP errorResponse = getPreErrorResponse(request, duplicateException.getErrorCode(), duplicateException.getMessage());
                errorResponse.getException().setParams(EBExceiptionUtil.stackTrace(duplicateException.getStackTrace()));
                if (!StringUtils.isEmpty(headerCurrency)) {
                    errorResponse.getHeader().setCurrency(headerCurrency);
                }
                return errorResponse;
            } catch (Throwable t) {
                log.error("银企中间件抛向业务系统的异常:", t);
                // Any other failure becomes a service error through getBizErrorResponse.
                RSP errorResponse = getBizErrorResponse(request, t);
                // 处理ping请求对端系统异常的情况,增加ErrorClass字段
                if ("ping".equalsIgnoreCase(context.getBizName()) && t.getCause() != null) {
                    // For a failed ping with a cause, errorClass names the cause's class, except
                    // that an EBServiceException with code "ping_non" is reported as
                    // PingException.
                    if (t.getCause() instanceof EBServiceException
                        && "ping_non".equalsIgnoreCase(((EBServiceException)t.getCause()).getErrorCode())) {
                        errorResponse.getException().setErrorClass(PingException.class.getName());
                    } else {
                        errorResponse.getException().setErrorClass(t.getCause().getClass().getName());
                    }
                }


                // 置上返回结果的币种
                if (!StringUtils.isEmpty(headerCurrency)) {
                    errorResponse.getHeader().setCurrency(headerCurrency);
                }

                return errorResponse;
            }

        } catch (Throwable e) {
            // Catches failures outside the inner try, such as repository lookups, extData parsing,
            // or the IP and identification checks. The transaction handle is marked for rollback,
            // and the currency is not restored here.
            txHandle.markRollback();
            log.error("handle处理发生异常", e);
            RSP errorResponse = getPreErrorResponse(request, "", e.getMessage());
            errorResponse.getException().setParams(EBExceiptionUtil.stackTrace(e.getStackTrace()));
            return errorResponse;
        } finally {
            if (txHandle != null) {
                txHandle.close();
            }
            // Elapsed time runs from entry, including rate limiter waits, and is logged on every
            // exit path.
            long cost = System.currentTimeMillis() - currentMS;
            log.info("微服务方法：{}({})执行结束,耗时:{} ms", method, request.getHeader().getSubBizType(), cost);
            // Runs on every exit, so the context is removed whichever check rejected the call.
            EBContext.destroy();
        }
        // Reached only when the inner try finishes without returning, that is, with the service's
        // response.
        return response;
    }

    /**
     * A login counts as usable when it exists for the tenant and its enable flag is anything but
     * "0"; a null enable value also counts as usable.
     */
    private boolean checkBankLogin(String bankLoginID, String customId) {
        BankLogin bankLogin = bankLoginRepository.findById(bankLoginID, customId);
        if (bankLogin != null && !"0".equals(bankLogin.getEnable())) {
            return true;
        }
        return false;
    }


    /**
     * Returns null when the data center check is off or when name equals a configured data center.
     * With the check on, a missing or empty list rejects every name with a localized message.
     */
    private String checkDatacenter(String name) {
        if (SystemPropertyConfig.isDatacenterCheckOpen()) {
            List<String> datacenterList = SystemPropertyConfig.getDatacenterList();
            if (Objects.nonNull(datacenterList) && !datacenterList.isEmpty()
                && datacenterList.stream().anyMatch(datacenter -> StrUtil.equals(datacenter, name))) {
                return null;
            }
            return String.format(ResManager.loadKDString("不允许接入的数据中心:%s。", "EBServiceHandlerEnhance_16", "ebg-aqap-mservice", new Object[0]), name);
        }
        return null;
    }

    /**
     * 查询交易明细依据-查询交易明细白名单
     * 如果配置参数为空则放行；如果不为空则查找参数中是否包含账号，如果包含放行，否则拦截
     *
     * @param accNo
     */
    private boolean checkQueryDetail(String accNo) {
        // With a non-empty list the match is exact and case-sensitive through List.contains, so a
        // list holding 6222 allows 6222 but refuses 6223.
        List<String> queryDetailAcntList = SystemPropertyConfig.getQueryDetailList();
        if (queryDetailAcntList != null && queryDetailAcntList.size() > 0) {
            return queryDetailAcntList.contains(accNo);
        }
        return true;
    }

    /**
     * 按IP黑白名单检查请求的IP地址
     * @return
     */
    private String checkIp() {
        // Only OpenAPI calls, recognized by a non-empty third-party app id on the RequestContext,
        // that also have a login IP are checked; all others pass with an empty string.
        String loginIP = RequestContext.get().getLoginIP();
        boolean isOpenApi = StringUtils.isNotEmpty(RequestContext.get().getApi3rdAppId());
        if (!isOpenApi || StringUtils.isEmpty(loginIP)) {
            return "";
        }
        log.info("请求的ip为 :{}",loginIP);
        // true means the configured list is a whitelist, false means a blacklist.
        boolean matchingMode = SystemPropertyConfig.isMatchingMode();
        List<String> configIpList = SystemPropertyConfig.getConfigIpList();
        // 多个IP以逗号隔开,只需要有一个在白名单/黑名单中即代表通过/不通过
        String[] ipAddresses = loginIP.split("[,，]");
        boolean ipMatch = false;
        for (String ipAddr : ipAddresses) {
            ipAddr = ipAddr.trim();
            ipMatch = hasMatchConfig(configIpList, ipAddr);
            if (ipMatch) {
                break;
            }
        }
        // In both modes an empty list lets the request through. A whitelist refuses when no
        // address matched, a blacklist refuses when any did, and the message quotes the whole
        // loginIP string.
        if (matchingMode) {
            // 白名单模式：匹配不通过则拦截 如果白名单模式且白名单为空,应该直接放行
            if (!ipMatch && configIpList.size() > 0) {
                return String.format(ResManager.loadKDString("%s 不在白名单中。", "EBServiceHandlerEnhance_17", "ebg-aqap-mservice", new Object[0]), loginIP);
            }
        }else {
            // 非白名单模式即为黑名单模式,只需要看是不是有一个在黑名单中即可.
            if (ipMatch && configIpList.size() > 0) {
                return String.format(ResManager.loadKDString("%s 在黑名单中。", "EBServiceHandlerEnhance_18", "ebg-aqap-mservice", new Object[0]), loginIP);
            }
        }

        return "";
    }

    /**
     * ip地址和请求ip进行匹配
     * @param configIpList
     * @param ipAddr
     * @return
     */
    private boolean hasMatchConfig(List<String> configIpList, String ipAddr) {
        // Entries are tried in order and the first match wins. Blank entries are skipped, entries
        // are trimmed here, and the address was already trimmed by checkIp.
        configLoop:
        for (String allowdIp : configIpList) {
            allowdIp = StrUtil.trim(allowdIp);
            if (StrUtil.isBlank(allowdIp)) {
                continue;
            }
            //若其中包含*、则按通配符匹配：*代表任意字符，其余字符按原样匹配
            if (allowdIp.contains("*")) {
                Pattern pattern = Pattern.compile(Pattern.quote(allowdIp).replace("*", "\\E.*\\Q"));
                boolean matches = pattern.matcher(ipAddr).matches();
                if (matches) {
                    return true;
                }
                continue;
            }
            // 若其中包含"-",按范围匹配
            if (allowdIp.contains("-")) {
                // A range entry is split on dots and compared segment by segment with the address,
                // which must have the same number of segments.
                List<String> allowdIpSplit = StrUtil.split(allowdIp, '.');
                List<String> ipAddrSplit = StrUtil.split(ipAddr, '.');
                if (Objects.nonNull(allowdIp) && Objects.nonNull(ipAddr) && !allowdIpSplit.isEmpty() &&
                    !ipAddrSplit.isEmpty()) {
                    if(allowdIpSplit.size() != ipAddrSplit.size()){
                        continue configLoop;
                    }
                    for(int i = 0; i < allowdIpSplit.size(); i++){
                        String configSplit = allowdIpSplit.get(i);
                        String ipSplit = ipAddrSplit.get(i);
                        if (configSplit.equalsIgnoreCase(ipSplit)) {
                            continue;
                        }
                        if(configSplit.contains("-")){
                            List<String> ipRanges = StrUtil.split(configSplit, '-');
                            if(ipRanges.size() != 2){
                                continue configLoop;
                            }
                            // A non-numeric bound or address segment makes parseInt throw
                            // NumberFormatException, which handle's outer catch reports as an
                            // error response.
                            int start = Integer.parseInt(StrUtil.trim(ipRanges.get(0)));
                            int end = Integer.parseInt(StrUtil.trim(ipRanges.get(1)));
                            int real = Integer.parseInt(ipSplit);
                            if(real >= start && real <= end){
                                // 本段在范围内，继续比较后续各段
                                continue;
                            }else{
                                continue configLoop;
                            }
                        }
                        continue configLoop;
                    }
                    // Reached only when every segment passed.
                    return true;
                }
                continue;
            }
            // 完全匹配
            if (allowdIp.equalsIgnoreCase(ipAddr)) {
                // Entries with neither * nor - must equal the address, ignoring case.
                return true;
            }
        }
        return false;
    }


}
