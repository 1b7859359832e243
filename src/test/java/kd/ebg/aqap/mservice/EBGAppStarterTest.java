/*
 * Checks the state application start-up leaves behind: handlers loaded both from configuration and
 * from StandinBankService's customized registration, the standin bank bundle with its service
 * classes, the framework information recorded for it, and the finished flag of
 * FrameworkInfoConfiguration.
 */
package kd.ebg.aqap.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.ebg.aqap.bank.standin.StandinAccountService;
import kd.ebg.aqap.bank.standin.StandinBankService;
import kd.ebg.aqap.common.framework.frame.BankBundleManager;
import kd.ebg.aqap.common.framework.info.FrameworkInfoContributor;
import kd.ebg.aqap.common.utils.BeanFactory;
import kd.ebg.aqap.mservice.boot.configuration.FrameworkInfoConfiguration;
import kd.ebg.aqap.mservice.boot.handler.EBServiceHandlerContainer;

class EBGAppStarterTest extends ServiceTestSupport {

    @Test
    void startLoadsHandlerJsonAndCustomizedHandlers() {
        // listBank is an ordinary configured operation; the second key is present only through the
        // plugin's customized registration.
        assertNotNull(EBServiceHandlerContainer.getHandlerEnhance("listBank"));
        assertNotNull(EBServiceHandlerContainer.getHandlerEnhance(StandinBankService.CUSTOMIZE_KEY));
    }

    @Test
    void startKeepsBankBundlesAndFrameworkInfo() {
        // containsAll ignores order and extra classes, whereas the framework info list below must
        // match exactly, in this order.
        assertTrue(BeanFactory.getBean(BankBundleManager.class).getBundles().get("standin")
            .containsAll(Arrays.asList(StandinBankService.class, StandinAccountService.class)));
        assertEquals(Arrays.asList(StandinAccountService.class.getName(), StandinBankService.class.getName()),
            BeanFactory.getBean(FrameworkInfoContributor.class).getFrameworkInfos().get("standin"));
        assertTrue(FrameworkInfoConfiguration.isFinished());
    }
}
