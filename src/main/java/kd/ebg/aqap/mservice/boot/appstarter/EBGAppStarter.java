/*
 * Runs once when the platform starts the application. It sets the log context, builds the bean
 * container, and then takes beans from it to load bank plugins, collect framework info and
 * register service handlers, in that order. Any Throwable is logged and swallowed, so startup goes
 * on with whatever was loaded before the failure.
 */
package kd.ebg.aqap.mservice.boot.appstarter;

import kd.bos.framework.lifecycle.appstart.AppStarter;
import kd.ebg.aqap.common.framework.frame.BankBundleManager;
import kd.ebg.aqap.common.utils.BeanFactory;
import kd.ebg.aqap.mservice.boot.configuration.FrameworkInfoConfiguration;
import kd.ebg.egf.common.log.BizLogType;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.log.MDCUtil;

public class EBGAppStarter implements AppStarter {
    EBGLogger logger = EBGLogger.getInstance().getLogger(EBGAppStarter.class);

    @Override
    public void start() {
        init();

    }

    public void init() {
        // The MDC value is set first so every later log line on this thread carries the
        // app-starter business log type.
        try {

            // 初始化日志中的bizLogType为平台启动类型
            MDCUtil.initBizLogMDC(BizLogType.AQAP_APP_STARTER);

            logger.info("银企云启动初始化 ====>");

            // This must run before any getBean call below, because each bean is looked up in this
            // container.
            BeanFactory.getInstance().init();
            logger.info("====> Bean容器初始化完成");

            BankBundleManager bankBundleManager = BeanFactory.getBean(BankBundleManager.class);

            bankBundleManager.init();
            logger.info("====> 加载银行插件完成");

            FrameworkInfoConfiguration infoConfiguration = BeanFactory.getBean(FrameworkInfoConfiguration.class);
            infoConfiguration.frameworkInfoToMap();
            logger.info("====> 银行插件元数据加载完成");

            EBApplication application = BeanFactory.getBean(EBApplication.class);
            application.run();
            logger.info("====> 银企云框架加载完成");
        } catch (Throwable t) {
            logger.error("银企云初始化阶段出现异常：", t);
        }
    }

}
