/*
 * A small bean container. init scans kd.ebg for classes annotated @Component or @Configuration,
 * creates one instance of each, then sets every @Autowired field to the bean registered under
 * exactly that field's type. The static map serves getBean and SpringContextUtil, so lookups
 * before init return null.
 */
package kd.ebg.aqap.common.utils;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.annotation.Autowired;
import kd.ebg.egf.common.annotation.Component;
import kd.ebg.egf.common.annotation.Configuration;

/**
 * Bean容器：每个@Component、@Configuration类一个实例，@Autowired字段按类型注入
 */
public class BeanFactory {

    private static final String packageScan = "kd.ebg";

    private static final BeanFactory instance = new BeanFactory();

    private static final Map<Class<?>, Object> beans = new ConcurrentHashMap<>();

    public static BeanFactory getInstance() {
        return instance;
    }

    public void init() {
        // Gathering both scans into one Set gives a class carrying both annotations a single
        // instance.
        Set<Class<?>> classes = new HashSet<>(ClassUtil.scanPackageByAnnotation(packageScan, Component.class));
        classes.addAll(ClassUtil.scanPackageByAnnotation(packageScan, Configuration.class));
        // All instances exist before any injection starts, so two beans referring to each other
        // both get filled.
        for (Class<?> clazz : classes) {
            beans.put(clazz, ReflectUtil.newInstance(clazz));
        }
        for (Object bean : beans.values()) {
            for (Field field : ReflectUtil.getFields(bean.getClass())) {
                if (field.isAnnotationPresent(Autowired.class)) {
                    // Lookup uses the exact field class, so a field typed as an interface or
                    // superclass of a bean gets null.
                    ReflectUtil.setFieldValue(bean, field, getBean(field.getType()));
                }
            }
        }
    }

    public static <T> T getBean(Class<T> clazz) {
        return clazz.cast(beans.get(clazz));
    }
}
