/*
 * Creates, through reflection, an instance of the i-th type argument of an object's generic
 * superclass. It returns null on any failure.
 */
package jiguang.useryifu.Util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtils {

    /**
     * 创建对象父类第 i 个泛型参数的实例
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            ParameterizedType type = (ParameterizedType) o.getClass().getGenericSuperclass();
            Type t = type.getActualTypeArguments()[i];
            // A parameterized argument such as Foo<Bar> creates the raw Foo. The class needs an
            // accessible no-argument constructor, otherwise null is returned.
            return ((Class<T>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
