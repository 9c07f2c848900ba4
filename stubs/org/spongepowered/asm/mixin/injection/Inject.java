// Stand-in for SpongePowered Mixin's @Inject: calls the annotated handler at a point of a target method.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Inject {
    String[] method(); // "name" or "name(descriptor)", e.g. "<init>(I)V"

    At[] at();

    boolean cancellable() default false;
}
