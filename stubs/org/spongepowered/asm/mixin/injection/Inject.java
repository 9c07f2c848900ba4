// Stand-in for SpongePowered Mixin's @Inject: calls the annotated handler at a point of a target method.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Inject {
    /** Target methods: "name", or "name(descriptor)" such as "<init>(I)V". */
    String[] method();

    /** Where in the target the handler is called. */
    At[] at();

    /** Whether the handler may cancel (return early from) the target. */
    boolean cancellable() default false;
}
