/*
 * Forwards bean lookups to BeanFactory; a type it never registered yields null.
 */
package kd.ebg.aqap.common.utils;

public class SpringContextUtil {

    public static <T> T getBean(Class<T> clazz) {
        return BeanFactory.getBean(clazz);
    }
}
