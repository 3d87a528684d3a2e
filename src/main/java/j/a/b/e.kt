package j.a.b

/**
 * 可用于类或属性声明的注解
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class e<T, P : kotlinx.parcelize.Parceler<in T>>
